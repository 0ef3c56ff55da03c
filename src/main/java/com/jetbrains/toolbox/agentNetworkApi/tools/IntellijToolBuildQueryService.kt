/*
 * Defines a kotlinx.rpc remote service that looks up tool build descriptors from a set of search
 * rules, plus its client stub and service descriptor. The companion's createInstance builds a stub
 * bound to a stub id and an RpcClient. Each stub method wraps its rules argument in a serializable
 * per-method class and sends an RpcCall that names the method and carries the companion
 * descriptor. The descriptor maps each method name to an RpcCallable that records the argument
 * class type, the return type and the single "rules" parameter, so getCallable can resolve
 * incoming calls by name.
 */
package com.jetbrains.toolbox.agentNetworkApi.tools

import com.jetbrains.toolbox.agentNetworkApi.tools.dto.ToolSearchRuleDto
import com.jetbrains.toolbox.agentNetworkApi.tools.dto.UniversalIntellijToolBuildDescriptorDto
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

@Rpc
interface IntellijToolBuildQueryService : RemoteService {
  suspend fun findInstalledTools(rules: Set<ToolSearchRuleDto>): List<UniversalIntellijToolBuildDescriptorDto>
  suspend fun findAvailableTools(rules: Set<ToolSearchRuleDto>): List<UniversalIntellijToolBuildDescriptorDto>
  /**
   * The two findLatest methods return a single nullable descriptor, while the two find methods
   * above return lists, and the callable entries record these return types as they stand.
   */
  suspend fun findLatestInstalledTool(rules: Set<ToolSearchRuleDto>): UniversalIntellijToolBuildDescriptorDto?
  suspend fun findLatestAvailableTool(rules: Set<ToolSearchRuleDto>): UniversalIntellijToolBuildDescriptorDto?

  // Client-side stub that forwards every call through the RPC client.
  @Suppress("DEPRECATION")
  class `$rpcServiceStub`(internal val __rpc_stub_id: Long, internal val __rpc_client: RpcClient) : IntellijToolBuildQueryService {
    // The context is taken from the client for this stub id, so the stub's coroutine scope is
    // whatever the client supplies for that id.
    override val coroutineContext: CoroutineContext = __rpc_client.provideStubContext(__rpc_stub_id)

    override suspend fun findInstalledTools(rules: Set<ToolSearchRuleDto>): List<UniversalIntellijToolBuildDescriptorDto> {
      // The name string must equal a key in callableMap, because getCallable resolves calls by
      // that exact name; the stub id tags the call for this stub instance.
      return __rpc_client.call(RpcCall(Companion, "findInstalledTools", `findInstalledTools$rpcMethod`(rules), __rpc_stub_id))
    }

    override suspend fun findAvailableTools(rules: Set<ToolSearchRuleDto>): List<UniversalIntellijToolBuildDescriptorDto> {
      return __rpc_client.call(RpcCall(Companion, "findAvailableTools", `findAvailableTools$rpcMethod`(rules), __rpc_stub_id))
    }

    override suspend fun findLatestInstalledTool(rules: Set<ToolSearchRuleDto>): UniversalIntellijToolBuildDescriptorDto? {
      return __rpc_client.call(RpcCall(Companion, "findLatestInstalledTool", `findLatestInstalledTool$rpcMethod`(rules), __rpc_stub_id))
    }

    override suspend fun findLatestAvailableTool(rules: Set<ToolSearchRuleDto>): UniversalIntellijToolBuildDescriptorDto? {
      return __rpc_client.call(RpcCall(Companion, "findLatestAvailableTool", `findLatestAvailableTool$rpcMethod`(rules), __rpc_stub_id))
    }

    companion object : RpcServiceDescriptor<IntellijToolBuildQueryService> {
      /**
       * This is a literal string, so it does not follow a rename or move of the interface.
       */
      override val fqName: String = "com.jetbrains.toolbox.agentNetworkApi.tools.IntellijToolBuildQueryService"
      /**
       * Each entry lists the argument class type, the return type, an invoker, and one parameter
       * named "rules" of type Set<ToolSearchRuleDto>; a new interface method needs a matching
       * entry here.
       */
      private val callableMap: Map<String, RpcCallable<IntellijToolBuildQueryService>> = mapOf(
        "findInstalledTools" to RpcCallable("findInstalledTools", RpcType(typeOf<`findInstalledTools$rpcMethod`>()), RpcType(typeOf<List<UniversalIntellijToolBuildDescriptorDto>>()), FindInstalledToolsInvokator, arrayOf(RpcParameter("rules", RpcType(typeOf<Set<ToolSearchRuleDto>>()))), false),
        "findAvailableTools" to RpcCallable("findAvailableTools", RpcType(typeOf<`findAvailableTools$rpcMethod`>()), RpcType(typeOf<List<UniversalIntellijToolBuildDescriptorDto>>()), FindAvailableToolsInvokator, arrayOf(RpcParameter("rules", RpcType(typeOf<Set<ToolSearchRuleDto>>()))), false),
        "findLatestInstalledTool" to RpcCallable("findLatestInstalledTool", RpcType(typeOf<`findLatestInstalledTool$rpcMethod`>()), RpcType(typeOf<UniversalIntellijToolBuildDescriptorDto?>()), FindLatestInstalledToolInvokator, arrayOf(RpcParameter("rules", RpcType(typeOf<Set<ToolSearchRuleDto>>()))), false),
        "findLatestAvailableTool" to RpcCallable("findLatestAvailableTool", RpcType(typeOf<`findLatestAvailableTool$rpcMethod`>()), RpcType(typeOf<UniversalIntellijToolBuildDescriptorDto?>()), FindLatestAvailableToolInvokator, arrayOf(RpcParameter("rules", RpcType(typeOf<Set<ToolSearchRuleDto>>()))), false)
      )

      override fun createInstance(serviceId: Long, client: RpcClient): IntellijToolBuildQueryService {
        return `$rpcServiceStub`(serviceId, client)
      }

      /**
       * The interface declares only suspend methods, so there are no deferred fields to report.
       */
      override fun getFields(service: IntellijToolBuildQueryService): List<RpcDeferredField<*>> {
        return emptyList()
      }

      override fun getCallable(name: String): RpcCallable<IntellijToolBuildQueryService>? {
        // A name not present in the map yields null.
        return callableMap[name]
      }
    }

    @Serializable
    class `findInstalledTools$rpcMethod`(val rules: Set<ToolSearchRuleDto>) : RpcMethodClass {
      /**
       * Returns the arguments in declaration order, here one element holding the rules set.
       */
      override fun asArray(): Array<Any> = arrayOf(rules)
    }

    @Serializable
    class `findAvailableTools$rpcMethod`(val rules: Set<ToolSearchRuleDto>) : RpcMethodClass {
      override fun asArray(): Array<Any> = arrayOf(rules)
    }

    @Serializable
    class `findLatestInstalledTool$rpcMethod`(val rules: Set<ToolSearchRuleDto>) : RpcMethodClass {
      override fun asArray(): Array<Any> = arrayOf(rules)
    }

    @Serializable
    class `findLatestAvailableTool$rpcMethod`(val rules: Set<ToolSearchRuleDto>) : RpcMethodClass {
      override fun asArray(): Array<Any> = arrayOf(rules)
    }
  }
}
