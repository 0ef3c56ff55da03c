/*
 * Passes a setCustomName request with an optional name for one remote channel through the stub's
 * RPC client, suspending until done.
 */
package com.jetbrains.toolbox.agentNetworkApi.tools

import kotlinx.rpc.RpcCall
import kotlinx.rpc.internal.utils.ExperimentalRpcApi

@OptIn(ExperimentalRpcApi::class)
public suspend fun ToolSettingsService.`$rpcServiceStub`.setCustomName(remoteChannelId: String,
    value: String?): Unit {
    // A null value goes into the argument holder as is; nothing here checks it.
    val _call = RpcCall(
        ToolSettingsService.`$rpcServiceStub`.Companion,
        "setCustomName",
        ToolSettingsService.`$rpcServiceStub`.`setCustomName$rpcMethod`(remoteChannelId, value),
        __rpc_stub_id
    )
    return __rpc_client.call(_call)
}
