/*
 * Declares an RPC contract for listing, counting and refreshing projects, plus a client stub that
 * implements it by wrapping each call in an RpcCall sent through an RpcClient. The companion
 * descriptor maps method names to callables and builds stubs through createInstance. Each stub
 * takes its coroutine context from the client for its stub id. getProjects streams results as a
 * Flow, while the other two methods are one-shot suspending calls.
 */
package com.jetbrains.toolbox.agentNetworkApi.projects

import com.jetbrains.toolbox.agentNetworkApi.projects.dto.ProjectListDto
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

@Rpc
interface ProjectManipulationService : RemoteService {
    /**
     * Not suspend: it hands back a Flow, and its callable entry is flagged as streaming, so the
     * stub routes it through callServerStreaming instead of call.
     */
    fun getProjects(): Flow<ProjectListDto>
    suspend fun getProjectsCount(): Int
    suspend fun refreshProjects()

    // Client-side stub that forwards every call through the RPC client.
    @Suppress("DEPRECATION")
    class `$rpcServiceStub`(internal val __rpc_stub_id: Long, internal val __rpc_client: RpcClient) : ProjectManipulationService {
        // The context is taken once, at construction, from the client for this stub id, so the
        // stub's coroutine scope is whatever the client ties to that id.
        override val coroutineContext: CoroutineContext = __rpc_client.provideStubContext(__rpc_stub_id)

        override fun getProjects(): Flow<ProjectListDto> {
            return __rpc_client.callServerStreaming(RpcCall(Companion, "getProjects", `getProjects$rpcMethod`, __rpc_stub_id))
        }

        override suspend fun getProjectsCount(): Int {
            return __rpc_client.call(RpcCall(Companion, "getProjectsCount", `getProjectsCount$rpcMethod`, __rpc_stub_id))
        }

        override suspend fun refreshProjects() {
            // The client call yields Unit here, matching the RpcType(typeOf<Unit>()) return type
            // registered for this method in the callable map.
            return __rpc_client.call(RpcCall(Companion, "refreshProjects", `refreshProjects$rpcMethod`, __rpc_stub_id))
        }

        companion object : RpcServiceDescriptor<ProjectManipulationService> {
            override val fqName: String = "com.jetbrains.toolbox.agentNetworkApi.projects.ProjectManipulationService"
            /**
             * Keys must equal the method names passed in each RpcCall, because getCallable looks
             * callables up by that string and returns null for any unknown name. The final boolean
             * marks streaming and is true only for getProjects.
             */
            private val callableMap: Map<String, RpcCallable<ProjectManipulationService>> = mapOf(
                "getProjects" to RpcCallable("getProjects", RpcType(typeOf<`getProjects$rpcMethod`>()), RpcType(typeOf<ProjectListDto>()), GetProjectsInvokator, arrayOf<RpcParameter>(), true),
                "getProjectsCount" to RpcCallable("getProjectsCount", RpcType(typeOf<`getProjectsCount$rpcMethod`>()), RpcType(typeOf<Int>()), GetProjectsCountInvokator, arrayOf<RpcParameter>(), false),
                "refreshProjects" to RpcCallable("refreshProjects", RpcType(typeOf<`refreshProjects$rpcMethod`>()), RpcType(typeOf<Unit>()), RefreshProjectsInvokator, arrayOf<RpcParameter>(), false)
            )

            override fun createInstance(serviceId: Long, client: RpcClient): ProjectManipulationService {
                return `$rpcServiceStub`(serviceId, client)
            }

            override fun getFields(service: ProjectManipulationService): List<RpcDeferredField<*>> {
                // The service declares only methods and no deferred fields, so this is always
                // empty.
                return emptyList()
            }

            override fun getCallable(name: String): RpcCallable<ProjectManipulationService>? {
                return callableMap[name]
            }
        }

        // Each method takes no parameters, so its argument holder is a serializable singleton
        // whose asArray is always empty.
        @Serializable
        object `getProjects$rpcMethod` : RpcMethodClass {
            override fun asArray(): Array<Any> = emptyArray<Any>()
        }

        @Serializable
        object `getProjectsCount$rpcMethod` : RpcMethodClass {
            override fun asArray(): Array<Any> = emptyArray<Any>()
        }

        @Serializable
        object `refreshProjects$rpcMethod` : RpcMethodClass {
            override fun asArray(): Array<Any> = emptyArray<Any>()
        }
    }
}
