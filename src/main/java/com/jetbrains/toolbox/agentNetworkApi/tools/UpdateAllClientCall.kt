package com.jetbrains.toolbox.agentNetworkApi.tools

import kotlinx.rpc.RpcCall

// kotlinx.rpc: service name: com.jetbrains.toolbox.agentNetworkApi.tools.ToolManipulationService, method name: updateAll
class UpdateAllClientCall(
    private val stub: ToolManipulationService.`$rpcServiceStub`
) {
    /**
     * Sends updateAll via the stub's client, tagged with this stub's id.
     */
    suspend operator fun invoke(
    ) {
        // updateAll has no parameters, so the argument holder is a singleton rather than an
        // instance.
        val _call = RpcCall(
            // rpc: the stub's companion serves as the service descriptor
            ToolManipulationService.`$rpcServiceStub`,
            // rpc: method name
            "updateAll",
            // rpc: reference to object which holds all invocation parameters
            ToolManipulationService.`$rpcServiceStub`.`updateAll$rpcMethod`,
            stub.__rpc_stub_id,
        )
            stub.__rpc_client.call<Unit>(_call)
    }
}
