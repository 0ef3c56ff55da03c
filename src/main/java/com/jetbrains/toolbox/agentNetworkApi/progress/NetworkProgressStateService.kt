package com.jetbrains.toolbox.agentNetworkApi.progress

import com.jetbrains.toolbox.agentNetworkApi.progress.dto.NetworkProgressId
import com.jetbrains.toolbox.agentNetworkApi.progress.dto.NetworkProgressState
import com.jetbrains.toolbox.i18n.dto.LocalizableStringDto
import kotlinx.coroutines.flow.Flow
import kotlinx.rpc.RemoteService
import kotlinx.rpc.RpcCall
import kotlinx.rpc.RpcClient
import kotlinx.rpc.annotations.Rpc
import kotlinx.rpc.descriptor.RpcCallable
import kotlinx.rpc.descriptor.RpcParameter
import kotlinx.rpc.descriptor.RpcServiceDescriptor
import kotlinx.rpc.descriptor.RpcType
import kotlinx.rpc.internal.RpcDeferredField
import kotlinx.rpc.internal.RpcMethodClass
import kotlinx.serialization.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.typeOf

/**
 * A service to access the state of a certain progress
 */
@Rpc
interface NetworkProgressStateService : RemoteService {
    /**
     * Returns the underlying flow containing the current state for the progress
     */
    fun getState(id: NetworkProgressId): Flow<NetworkProgressState>

    /**
     * Returns the flow of the progress value
     */
    fun getValue(id: NetworkProgressId): Flow<Float>

    /**
     * Cancels the progress
     */
    suspend fun cancel(id: NetworkProgressId, title: LocalizableStringDto.KeepAsIs)

    /**
     * Hides the progress
     */
    suspend fun hide(id: NetworkProgressId)

    // Client-side stub that forwards every call through the RPC client.
    @Suppress("DEPRECATION")
    class `$rpcServiceStub`(internal val __rpc_stub_id: Long, internal val __rpc_client: RpcClient) : NetworkProgressStateService {
        override val coroutineContext: CoroutineContext = __rpc_client.provideStubContext(__rpc_stub_id)

        override fun getState(id: NetworkProgressId): Flow<NetworkProgressState> {
            return __rpc_client.callServerStreaming(RpcCall(Companion, "getState", `getState$rpcMethod`(id), __rpc_stub_id))
        }

        override fun getValue(id: NetworkProgressId): Flow<Float> {
            return __rpc_client.callServerStreaming(RpcCall(Companion, "getValue", `getValue$rpcMethod`(id), __rpc_stub_id))
        }

        override suspend fun cancel(id: NetworkProgressId, title: LocalizableStringDto.KeepAsIs) {
            return __rpc_client.call(RpcCall(Companion, "cancel", `cancel$rpcMethod`(id, title), __rpc_stub_id))
        }

        override suspend fun hide(id: NetworkProgressId) {
            return __rpc_client.call(RpcCall(Companion, "hide", `hide$rpcMethod`(id), __rpc_stub_id))
        }

        companion object : RpcServiceDescriptor<NetworkProgressStateService> {
            override val fqName: String = "com.jetbrains.toolbox.agentNetworkApi.progress.NetworkProgressStateService"
            private val callableMap: Map<String, RpcCallable<NetworkProgressStateService>> = mapOf(
                "getState" to RpcCallable("getState", RpcType(typeOf<`getState$rpcMethod`>()), RpcType(typeOf<NetworkProgressState>()), GetStateInvokator, arrayOf(RpcParameter("id", RpcType(typeOf<NetworkProgressId>()))), true),
                "getValue" to RpcCallable("getValue", RpcType(typeOf<`getValue$rpcMethod`>()), RpcType(typeOf<Float>()), GetValueInvokator, arrayOf(RpcParameter("id", RpcType(typeOf<NetworkProgressId>()))), true),
                "cancel" to RpcCallable("cancel", RpcType(typeOf<`cancel$rpcMethod`>()), RpcType(typeOf<Unit>()), CancelInvokator, arrayOf(RpcParameter("id", RpcType(typeOf<NetworkProgressId>())), RpcParameter("title", RpcType(typeOf<LocalizableStringDto.KeepAsIs>()))), false),
                "hide" to RpcCallable("hide", RpcType(typeOf<`hide$rpcMethod`>()), RpcType(typeOf<Unit>()), HideInvokator, arrayOf(RpcParameter("id", RpcType(typeOf<NetworkProgressId>()))), false)
            )

            override fun createInstance(serviceId: Long, client: RpcClient): NetworkProgressStateService {
                return `$rpcServiceStub`(serviceId, client)
            }

            override fun getFields(service: NetworkProgressStateService): List<RpcDeferredField<*>> {
                return emptyList()
            }

            override fun getCallable(name: String): RpcCallable<NetworkProgressStateService>? {
                return callableMap[name]
            }
        }

        @Serializable
        class `getState$rpcMethod`(val id: NetworkProgressId) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(id)
        }

        @Serializable
        class `getValue$rpcMethod`(val id: NetworkProgressId) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(id)
        }

        @Serializable
        class `cancel$rpcMethod`(val id: NetworkProgressId, val title: LocalizableStringDto.KeepAsIs) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(id, title)
        }

        @Serializable
        class `hide$rpcMethod`(val id: NetworkProgressId) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(id)
        }
    }
}
