// Stand-in for the kotlinx.rpc runtime (the release this code was written for is not served).
package kotlinx.rpc.descriptor

import kotlinx.rpc.RpcClient
import kotlinx.rpc.internal.RpcDeferredField
import kotlin.reflect.KType

interface RpcServiceDescriptor<T> {
    val fqName: String

    fun createInstance(serviceId: Long, client: RpcClient): T

    fun getFields(service: T): List<RpcDeferredField<*>>

    fun getCallable(name: String): RpcCallable<T>?
}

/**
 * One method of a service: the type of its payload, the type of its result (of each element, for a
 * stream), and the invokator that runs it on an implementation.
 */
class RpcCallable<T>(
    val name: String,
    val dataType: RpcType,
    val returnType: RpcType,
    val invokator: RpcInvokator.Method<T>,
    val parameters: Array<RpcParameter>,
    val isNonSuspendFunction: Boolean,
)

interface RpcInvokator<T> {
    fun interface Method<T> : RpcInvokator<T> {
        suspend fun call(service: T, data: Any?): Any?
    }
}

class RpcParameter(val name: String, val type: RpcType)

class RpcType(val kType: KType)
