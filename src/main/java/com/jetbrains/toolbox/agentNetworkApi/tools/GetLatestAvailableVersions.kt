/*
 * Asks a remote service for a tool's latest available versions by packing the tool id into an
 * RpcCall sent through the stub's client.
 */
package com.jetbrains.toolbox.agentNetworkApi.tools

import com.jetbrains.toolbox.tools.model.AvailableVersions
import kotlinx.rpc.RpcCall

internal suspend fun ToolManipulationService.`$rpcServiceStub`.getLatestAvailableVersions(toolId: String): AvailableVersions {
    // Suspends until the client replies; the method name and stub id select which remote method
    // and service instance answers.
    return this.__rpc_client.call(
        RpcCall(
            ToolManipulationService.`$rpcServiceStub`,
            "getLatestAvailableVersions",
            ToolManipulationService.`$rpcServiceStub`.`getLatestAvailableVersions$rpcMethod`(toolId),
            this.__rpc_stub_id
        )
    )
}
