/*
 * Defines an RPC service with two server-to-client streams, one of notifications and one of
 * URL-open requests, plus a client-side proxy for it. The companion's createInstance builds a
 * proxy from a stub id and an RpcClient. Each proxy method wraps its name, a marker object with no
 * arguments and that id in an RpcCall, and passes it to callServerStreaming. The companion also
 * acts as the service descriptor, so the RPC layer can look up a method by name.
 */
package com.jetbrains.toolbox.agentNetworkApi.event

import com.jetbrains.toolbox.agentNetworkApi.event.dto.NotificationDto
import kotlinx.coroutines.flow.Flow
import kotlinx.rpc.RemoteService
import kotlinx.rpc.RpcCall
import kotlinx.rpc.RpcClient
import kotlinx.rpc.annotations.Rpc
import kotlinx.rpc.descriptor.RpcCallable
import kotlinx.rpc.descriptor.RpcInvokator
import kotlinx.rpc.descriptor.RpcParameter
import kotlinx.rpc.descriptor.RpcServiceDescriptor
import kotlinx.rpc.descriptor.RpcType
import kotlinx.rpc.internal.RpcDeferredField
import kotlinx.rpc.internal.RpcMethodClass
import kotlinx.serialization.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.typeOf

@Rpc
interface EventService : RemoteService {
  fun notifications(): Flow<NotificationDto>
  fun openUrlRequests(): Flow<String>

  // Client-side stub that forwards every call through the RPC client as a server stream.
  @Suppress("DEPRECATION")
  class `$rpcServiceStub`(private val rpcStubId: Long, private val rpcClient: RpcClient) : EventService {
    // The coroutine context comes from the client for this stub id rather than being created here.
    override val coroutineContext: CoroutineContext = rpcClient.provideStubContext(rpcStubId)

    override fun notifications(): Flow<NotificationDto> {
      // Passing Companion as the descriptor lets the call be resolved by name, so this string must
      // match a key in callableMap.
      return rpcClient.callServerStreaming(RpcCall(Companion, "notifications", `notifications$rpcMethod`, rpcStubId))
    }

    override fun openUrlRequests(): Flow<String> {
      return rpcClient.callServerStreaming(RpcCall(Companion, "openUrlRequests", `openUrlRequests$rpcMethod`, rpcStubId))
    }


    companion object : RpcServiceDescriptor<EventService> {
      override val fqName: String = "com.jetbrains.toolbox.agentNetworkApi.event.EventService"
      private val notificationsInvokator: RpcInvokator.Method<EventService> = NotificationsInvokator
      private val openUrlRequestsInvokator: RpcInvokator.Method<EventService> = OpenUrlRequestsInvokator
      /**
       * Keys must equal the method names used in the RpcCall strings. Both entries take no
       * parameters and declare the stream element type, not Flow, as their return type.
       */
      private val callableMap: Map<String, RpcCallable<EventService>> = mapOf(
        "notifications" to RpcCallable("notifications", RpcType(typeOf<`notifications$rpcMethod`>()), RpcType(typeOf<NotificationDto>()), notificationsInvokator, arrayOf<RpcParameter>(), true),
        "openUrlRequests" to RpcCallable("openUrlRequests", RpcType(typeOf<`openUrlRequests$rpcMethod`>()), RpcType(typeOf<String>()), openUrlRequestsInvokator, arrayOf<RpcParameter>(), true)
      )

      override fun createInstance(serviceId: Long, client: RpcClient): EventService {
        return `$rpcServiceStub`(serviceId, client)
      }

      /**
       * The service declares no deferred fields, so this list is empty.
       */
      override fun getFields(service: EventService): List<RpcDeferredField<*>> {
        return emptyList()
      }

      /**
       * Returns null for any name not in callableMap.
       */
      override fun getCallable(name: String): RpcCallable<EventService>? {
        return callableMap[name]
      }
    }
    // The method takes no arguments, so asArray returns an empty array.
    @Serializable
    object `notifications$rpcMethod` : RpcMethodClass {
      override fun asArray(): Array<Any> = emptyArray<Any>()
    }

    @Serializable
    object `openUrlRequests$rpcMethod` : RpcMethodClass {
      override fun asArray(): Array<Any> = emptyArray<Any>()
    }

  }
}
