// Stand-in for the kotlinx.rpc runtime (the release this code was written for is not served):
// an RpcClient that serves every call in this process from the implementations registered with it.
package kotlinx.rpc

import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.rpc.descriptor.RpcCallable
import kotlinx.rpc.descriptor.RpcServiceDescriptor
import kotlinx.rpc.descriptor.RpcType
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext

class LocalRpcClient : RpcClient {
    private val services = ConcurrentHashMap<String, Any>()

    /**
     * Serves the calls to the service that [descriptor] describes with [service].
     */
    fun <T : Any> register(descriptor: RpcServiceDescriptor<T>, service: T) {
        services[descriptor.fqName] = service
    }

    override suspend fun <T> call(call: RpcCall): T {
        val callable = callableOf(call)
        val result = callable.invokator.call(serviceOf(call), transfer(callable.dataType, call.data))
        return transfer(callable.returnType, result)
    }

    override fun <T> callServerStreaming(call: RpcCall): Flow<T> = flow {
        val callable = callableOf(call)
        val elements = callable.invokator.call(serviceOf(call), transfer(callable.dataType, call.data)) as Flow<*>
        elements.collect { emit(transfer(callable.returnType, it)) }
    }

    override fun provideStubContext(serviceId: Long): CoroutineContext = SupervisorJob()

    @Suppress("UNCHECKED_CAST")
    private fun callableOf(call: RpcCall): RpcCallable<Any> {
        val descriptor = call.descriptor as RpcServiceDescriptor<Any>
        return descriptor.getCallable(call.callableName)
            ?: throw IllegalArgumentException("No method ${call.callableName} in service ${descriptor.fqName}")
    }

    private fun serviceOf(call: RpcCall): Any = services[call.descriptor.fqName]
        ?: throw IllegalStateException("No implementation of ${call.descriptor.fqName} is registered")

    /**
     * Encodes [value] to JSON as [type] and decodes it back, as it would cross the wire.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> transfer(type: RpcType, value: Any?): T {
        val serializer = serializer(type.kType)
        return Json.decodeFromString(serializer, Json.encodeToString(serializer, value)) as T
    }
}
