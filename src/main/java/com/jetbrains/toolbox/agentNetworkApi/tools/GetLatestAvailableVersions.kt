package com.jetbrains.toolbox.agentNetworkApi.tools

import com.jetbrains.toolbox.tools.model.AvailableVersions
import kotlinx.rpc.RpcCall

/**
 * The reply must deserialize as AvailableVersions. The type is taken from the return type of this
 * function.
 */
internal suspend fun ToolManipulationService.RpcServiceStub.getLatestAvailableVersions(toolId: String): AvailableVersions {
    return this.rpcClient.call(
        RpcCall(
            ToolManipulationService.RpcServiceStub,
            "getLatestAvailableVersions",
            ToolManipulationService.RpcServiceStub.GetLatestAvailableVersionsRpcMethod(toolId),
            this.rpcStubId
        )
    )
}
