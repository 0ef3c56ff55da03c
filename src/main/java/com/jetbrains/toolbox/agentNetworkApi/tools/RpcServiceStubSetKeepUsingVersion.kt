/*
 * Issues a setKeepUsingVersion request with a boolean flag for one remote channel through the
 * stub's RPC client and waits.
 */
package com.jetbrains.toolbox.agentNetworkApi.tools

import kotlinx.rpc.RpcCall
import kotlinx.rpc.internal.utils.ExperimentalRpcApi

@OptIn(ExperimentalRpcApi::class)
public suspend fun ToolSettingsService.`$rpcServiceStub`.setKeepUsingVersion(remoteChannelId: String,
    value: Boolean): Unit {
    val _call = RpcCall(
        ToolSettingsService.`$rpcServiceStub`.Companion,
        "setKeepUsingVersion",
        ToolSettingsService.`$rpcServiceStub`.`setKeepUsingVersion$rpcMethod`(remoteChannelId, value),
        __rpc_stub_id
    )
    // No try block surrounds this call, so any exception the client raises reaches the caller.
    return __rpc_client.call(_call)
}
