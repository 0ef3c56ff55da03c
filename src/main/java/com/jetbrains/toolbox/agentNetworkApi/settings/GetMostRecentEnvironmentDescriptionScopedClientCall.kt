/*
 * Fetches the most recent environment description over RPC with no arguments: the stub, the method
 * name and the method descriptor go into one RpcCall that this stub's client sends.
 */
package com.jetbrains.toolbox.agentNetworkApi.settings

import com.jetbrains.toolbox.environment.dto.EnvironmentDescriptorDto
import kotlinx.rpc.RpcCall

suspend fun SettingsService.`$rpcServiceStub`.getMostRecentEnvironmentDescriptionScopedClientCall(
): EnvironmentDescriptorDto {
    return with (__rpc_client) {
        val descriptor = SettingsService.`$rpcServiceStub`
        val callable = "getMostRecentEnvironmentDescription"
        val descriptorData = SettingsService.`$rpcServiceStub`.`getMostRecentEnvironmentDescription$rpcMethod`
        // The reply becomes the EnvironmentDescriptorDto result.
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
