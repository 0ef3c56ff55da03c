/*
 * Sends a selectUpdateToOption request for one remote channel and an integer value through the
 * stub's RPC client, suspending until it completes.
 */
package com.jetbrains.toolbox.agentNetworkApi.tools

import kotlinx.rpc.RpcCall
import kotlinx.rpc.internal.utils.ExperimentalRpcApi

@OptIn(ExperimentalRpcApi::class)
public suspend fun ToolSettingsService.`$rpcServiceStub`.selectUpdateToOption(
    remoteChannelId: String,
    value: Int
): Unit {
    // The call bundles the Companion descriptor, method name, argument holder and this stub's id.
    val _call = RpcCall(
        ToolSettingsService.`$rpcServiceStub`.Companion,
        "selectUpdateToOption",
        ToolSettingsService.`$rpcServiceStub`.`selectUpdateToOption$rpcMethod`(remoteChannelId, value),
        __rpc_stub_id
    )
    return __rpc_client.call(_call)
}
