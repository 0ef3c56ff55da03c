/*
 * Forwards a setAutoUpdate request with a boolean value for one remote channel to the stub's RPC
 * client and waits for completion.
 */
package com.jetbrains.toolbox.agentNetworkApi.tools

import kotlinx.rpc.RpcCall
import kotlinx.rpc.internal.utils.ExperimentalRpcApi

@OptIn(ExperimentalRpcApi::class)
public suspend fun ToolSettingsService.`$rpcServiceStub`.setAutoUpdate(remoteChannelId: String,
    value: Boolean): Unit {
    // A new call object, including its argument holder, is built on each invocation.
    val _call = RpcCall(
        ToolSettingsService.`$rpcServiceStub`.Companion,
        "setAutoUpdate",
        ToolSettingsService.`$rpcServiceStub`.`setAutoUpdate$rpcMethod`(remoteChannelId, value),
        __rpc_stub_id
    )
    return __rpc_client.call(_call)
}
