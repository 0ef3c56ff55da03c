/*
 * Declares an RPC service for reading and changing per-tool settings, together with a client stub
 * and a service descriptor that make it callable through a kotlinx.rpc client. The stub's three
 * read methods each wrap a serializable payload in an RpcCall, with the descriptor, the method
 * name and the stub id, and pass it to the client. The four setters instead call imported
 * top-level functions. On the receiving side, callableMap links each method name to its payload
 * type, return type, invokator and parameters, so a callable can be found by the same name the
 * stub sends.
 */
package com.jetbrains.toolbox.agentNetworkApi.tools

import com.jetbrains.toolbox.agentNetworkApi.tools.dto.RemoteChannelId
import com.jetbrains.toolbox.agentNetworkApi.tools.dto.ToolSettingsDto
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
import com.jetbrains.toolbox.agentNetworkApi.tools.selectUpdateToOption as selectUpdateToOptionClientCall
import com.jetbrains.toolbox.agentNetworkApi.tools.setAutoUpdate as setAutoUpdateClientCall
import com.jetbrains.toolbox.agentNetworkApi.tools.setCustomName as setCustomNameClientCall
import com.jetbrains.toolbox.agentNetworkApi.tools.setKeepUsingVersion as setKeepUsingVersionClientCall

/**
 * Per-tool settings, keyed by the tool's remote channel id.
 */
@Rpc
interface ToolSettingsService : RemoteService {
  /**
   * Returns settings for every tool in one map keyed by channel id; the stub sends it as a call
   * with an empty payload object.
   */
  suspend fun getAllSettings(): Map<RemoteChannelId, ToolSettingsDto>
  suspend fun getCompactSettings(): Map<RemoteChannelId, ToolSettingsDto>
  /**
   * The id is a plain String here, which is the same type as RemoteChannelId through the
   * typealias.
   */
  suspend fun getSettings(remoteChannelId: String): ToolSettingsDto
  /**
   * The value is kept as the Int field updateToOption of ToolSettingsDto; the interface sets no
   * range on it.
   */
  suspend fun selectUpdateToOption(remoteChannelId: String, value: Int)
  suspend fun setAutoUpdate(remoteChannelId: String, value: Boolean)
  /**
   * Null is an allowed value, carried as String? in both the parameter type and the payload class.
   */
  suspend fun setCustomName(remoteChannelId: String, value: String?)
  suspend fun setKeepUsingVersion(remoteChannelId: String, value: Boolean)

  // Client-side stub that forwards every call through the RPC client.
  @Suppress("DEPRECATION")
  class `$rpcServiceStub`(internal val __rpc_stub_id: Long, internal val __rpc_client: RpcClient) : ToolSettingsService {
    // The context comes from the client for this stub id, so this stub's coroutines run under what
    // the client provides for it.
    override val coroutineContext: CoroutineContext = __rpc_client.provideStubContext(__rpc_stub_id)

    override suspend fun getAllSettings(): Map<RemoteChannelId, ToolSettingsDto> {
      // A method with no arguments sends its payload singleton itself, and the stub id is the one
      // createInstance was given.
      return __rpc_client.call(RpcCall(Companion, "getAllSettings", `getAllSettings$rpcMethod`, __rpc_stub_id))
    }

    override suspend fun getCompactSettings(): Map<RemoteChannelId, ToolSettingsDto> {
      return __rpc_client.call(RpcCall(Companion, "getCompactSettings", `getCompactSettings$rpcMethod`, __rpc_stub_id))
    }

    override suspend fun getSettings(remoteChannelId: String): ToolSettingsDto {
      // A new payload object holding the id is built for each call.
      return __rpc_client.call(RpcCall(Companion, "getSettings", `getSettings$rpcMethod`(remoteChannelId), __rpc_stub_id))
    }

    override suspend fun selectUpdateToOption(remoteChannelId: String, value: Int) {
      // The alias makes this call go to the imported top-level function; without it, the name
      // would resolve to this override and recurse.
      return selectUpdateToOptionClientCall(remoteChannelId, value)
    }

    override suspend fun setAutoUpdate(remoteChannelId: String, value: Boolean) {
      return setAutoUpdateClientCall(remoteChannelId, value)
    }

    override suspend fun setCustomName(remoteChannelId: String, value: String?) {
      return setCustomNameClientCall(remoteChannelId, value)
    }

    override suspend fun setKeepUsingVersion(remoteChannelId: String, value: Boolean) {
      return setKeepUsingVersionClientCall(remoteChannelId, value)
    }

    // The companion is the service descriptor: it creates stubs, reports fields and looks up
    // callables by name.
    companion object : RpcServiceDescriptor<ToolSettingsService> {
      override val fqName: String = "com.jetbrains.toolbox.agentNetworkApi.tools.ToolSettingsService"
      /**
       * Keys must match the names the stub puts in each RpcCall, and each parameter list follows
       * the order of its payload's asArray.
       */
      private val callableMap: Map<String, RpcCallable<ToolSettingsService>> = mapOf(
        "getAllSettings" to RpcCallable("getAllSettings", RpcType(typeOf<`getAllSettings$rpcMethod`>()), RpcType(typeOf<Map<RemoteChannelId, ToolSettingsDto>>()), GetAllSettingsInvokator, arrayOf<RpcParameter>(), false),
        "getCompactSettings" to RpcCallable("getCompactSettings", RpcType(typeOf<`getCompactSettings$rpcMethod`>()), RpcType(typeOf<Map<RemoteChannelId, ToolSettingsDto>>()), GetCompactSettingsInvokator, arrayOf<RpcParameter>(), false),
        "getSettings" to RpcCallable("getSettings", RpcType(typeOf<`getSettings$rpcMethod`>()), RpcType(typeOf<ToolSettingsDto>()), GetSettingsInvokator, arrayOf(RpcParameter("remoteChannelId", RpcType(typeOf<String>()))), false),
        "selectUpdateToOption" to RpcCallable("selectUpdateToOption", RpcType(typeOf<`selectUpdateToOption$rpcMethod`>()), RpcType(typeOf<Unit>()), SelectUpdateToOptionInvokator, arrayOf(RpcParameter("remoteChannelId", RpcType(typeOf<String>())), RpcParameter("value", RpcType(typeOf<Int>()))), false),
        "setAutoUpdate" to RpcCallable("setAutoUpdate", RpcType(typeOf<`setAutoUpdate$rpcMethod`>()), RpcType(typeOf<Unit>()), SetAutoUpdateInvokator, arrayOf(RpcParameter("remoteChannelId", RpcType(typeOf<String>())), RpcParameter("value", RpcType(typeOf<Boolean>()))), false),
        "setCustomName" to RpcCallable("setCustomName", RpcType(typeOf<`setCustomName$rpcMethod`>()), RpcType(typeOf<Unit>()), SetCustomNameInvokator, arrayOf(RpcParameter("remoteChannelId", RpcType(typeOf<String>())), RpcParameter("value", RpcType(typeOf<String?>()))), false),
        "setKeepUsingVersion" to RpcCallable("setKeepUsingVersion", RpcType(typeOf<`setKeepUsingVersion$rpcMethod`>()), RpcType(typeOf<Unit>()), SetKeepUsingVersionInvokator, arrayOf(RpcParameter("remoteChannelId", RpcType(typeOf<String>())), RpcParameter("value", RpcType(typeOf<Boolean>()))), false)
      )

      override fun createInstance(serviceId: Long, client: RpcClient): ToolSettingsService {
        return `$rpcServiceStub`(serviceId, client)
      }

      /**
       * The interface declares only suspend methods and no fields, so the list is always empty.
       */
      override fun getFields(service: ToolSettingsService): List<RpcDeferredField<*>> {
        return emptyList()
      }

      /**
       * Returns null for any name not in callableMap.
       */
      override fun getCallable(name: String): RpcCallable<ToolSettingsService>? {
        return callableMap[name]
      }
    }

    // Payload types: objects for methods without arguments, classes holding the arguments for the
    // rest.
    @Serializable
    object `getAllSettings$rpcMethod` : RpcMethodClass {
      override fun asArray(): Array<Any> = emptyArray<Any>()
    }

    @Serializable
    object `getCompactSettings$rpcMethod` : RpcMethodClass {
      override fun asArray(): Array<Any> = emptyArray<Any>()
    }

    @Serializable
    class `getSettings$rpcMethod`(val remoteChannelId: String) : RpcMethodClass {
      override fun asArray(): Array<Any> = arrayOf(remoteChannelId)
    }

    @Serializable
    class `selectUpdateToOption$rpcMethod`(val remoteChannelId: String, val value: Int) : RpcMethodClass {
      override fun asArray(): Array<Any> = arrayOf(remoteChannelId, value)
    }

    @Serializable
    class `setAutoUpdate$rpcMethod`(val remoteChannelId: String, val value: Boolean) : RpcMethodClass {
      override fun asArray(): Array<Any> = arrayOf(remoteChannelId, value)
    }

    @Serializable
    class `setCustomName$rpcMethod`(val remoteChannelId: String, val value: String?) : RpcMethodClass {
      /**
       * The element type is Any? because value may be null.
       */
      override fun asArray(): Array<Any?> = arrayOf(remoteChannelId, value)
    }

    @Serializable
    class `setKeepUsingVersion$rpcMethod`(val remoteChannelId: String, val value: Boolean) : RpcMethodClass {
      override fun asArray(): Array<Any> = arrayOf(remoteChannelId, value)
    }
  }
}
