/*
 * Fetches environment information over RPC: one RpcCall is built from the stub, the method name
 * and its descriptor, then sent through this stub's client.
 */
package com.jetbrains.toolbox.agentNetworkApi.settings

import com.jetbrains.toolbox.agentNetworkApi.settings.dto.EnvironmentDto
import kotlinx.rpc.RpcCall

suspend fun SettingsService.`$rpcServiceStub`.getEnvironmentInfoScopedClientCall(
): EnvironmentDto {
    return with (__rpc_client) {
        val descriptor = SettingsService.`$rpcServiceStub`
        val callable = "getEnvironmentInfo"
        val descriptorData = SettingsService.`$rpcServiceStub`.`getEnvironmentInfo$rpcMethod`
        // The call carries __rpc_stub_id, and its reply is returned as the EnvironmentDto.
        call(
            RpcCall(
                descriptor,
                callable,
                descriptorData,
                __rpc_stub_id
            )
        )
    }
}
