/*
 * Declares a remote service with two suspend lookups, image data by image id and text by text id,
 * and a client stub that implements it. The stub wraps each argument in a serializable per-method
 * class and hands an RpcCall to the RpcClient. The companion descriptor names the service, builds
 * stubs and maps method names to callables that carry parameter and return types. The stub id ties
 * every call and the stub's coroutine context to one client-side instance.
 */
package com.jetbrains.toolbox.agentNetworkApi.data

import com.jetbrains.toolbox.agentNetworkApi.data.dto.DataIdDto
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

// The client stub, its descriptor and the per-method payload classes are nested in the interface.
@Rpc
public interface NetworkDataService : RemoteService {
  public suspend fun getImageById(id: DataIdDto.ImageIdDto): SerializableImageData?
  public suspend fun getText(id: DataIdDto.TextIdDto): String?

  // Client-side stub that forwards every call through the RPC client.
  @Suppress("DEPRECATION")
  class `$rpcServiceStub`(internal val __rpc_stub_id: Long, internal val __rpc_client: RpcClient) : NetworkDataService {
    // The client supplies this context by stub id, once, when the stub is constructed.
    override val coroutineContext: CoroutineContext = __rpc_client.provideStubContext(__rpc_stub_id)

    override suspend fun getImageById(id: DataIdDto.ImageIdDto): SerializableImageData? {
      // The name string must equal a key in callableMap, and Companion is passed as the descriptor
      // so the call can be looked up by that name.
      return __rpc_client.call(RpcCall(Companion, "getImageById", `getImageById$rpcMethod`(id), __rpc_stub_id))
    }

    override suspend fun getText(id: DataIdDto.TextIdDto): String? {
      return __rpc_client.call(RpcCall(Companion, "getText", `getText$rpcMethod`(id), __rpc_stub_id))
    }

    companion object : RpcServiceDescriptor<NetworkDataService> {
      override val fqName: String = "com.jetbrains.toolbox.agentNetworkApi.data.NetworkDataService"
      /**
       * Each entry records the payload class type, the nullable return type and a single parameter
       * named id, so getCallable returns null for any other name.
       */
      private val callableMap: Map<String, RpcCallable<NetworkDataService>> = mapOf(
        "getImageById" to RpcCallable("getImageById", RpcType(typeOf<`getImageById$rpcMethod`>()), RpcType(typeOf<SerializableImageData?>()), GetImageByIdInvokator, arrayOf(RpcParameter("id", RpcType(typeOf<DataIdDto.ImageIdDto>()))), false),
        "getText" to RpcCallable("getText", RpcType(typeOf<`getText$rpcMethod`>()), RpcType(typeOf<String?>()), GetTextInvokator, arrayOf(RpcParameter("id", RpcType(typeOf<DataIdDto.TextIdDto>()))), false)
      )

      /**
       * A new stub is built on every call; nothing is cached here.
       */
      override fun createInstance(serviceId: Long, client: RpcClient): NetworkDataService {
        return `$rpcServiceStub`(serviceId, client)
      }

      /**
       * The service declares no properties, so there are no deferred fields to expose.
       */
      override fun getFields(service: NetworkDataService): List<RpcDeferredField<*>> {
        return emptyList()
      }

      override fun getCallable(name: String): RpcCallable<NetworkDataService>? {
        return callableMap[name]
      }
    }

    @Serializable
    class `getImageById$rpcMethod`(val id: DataIdDto.ImageIdDto) : RpcMethodClass {
      /**
       * The array holds only id, matching the one parameter listed for this method in callableMap.
       */
      override fun asArray(): Array<Any> = arrayOf(id)
    }

    @Serializable
    class `getText$rpcMethod`(val id: DataIdDto.TextIdDto) : RpcMethodClass {
      /**
       * Same shape as the image payload: one element, the text id.
       */
      override fun asArray(): Array<Any> = arrayOf(id)
    }
  }
}
