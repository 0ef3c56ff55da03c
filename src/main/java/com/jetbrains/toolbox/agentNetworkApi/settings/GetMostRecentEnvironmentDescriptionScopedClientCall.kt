package com.jetbrains.toolbox.agentNetworkApi.settings

import com.jetbrains.toolbox.environment.dto.EnvironmentDescriptorDto
import kotlinx.rpc.RpcCall
import kotlinx.rpc.descriptor.RpcServiceDescriptor

/**
 * Client side of getMostRecentEnvironmentDescription; suspends until the client call returns an
 * EnvironmentDescriptorDto.
 */
suspend fun SettingsService.`$rpcServiceStub`.getMostRecentEnvironmentDescriptionScopedClientCall(
): EnvironmentDescriptorDto {
    return with (__rpc_client) {
        // Unchecked cast: the stub companion doubles as the service descriptor.
        val descriptor = SettingsService.`$rpcServiceStub` as RpcServiceDescriptor<SettingsService>
        val callable = "getMostRecentEnvironmentDescription"
        val descriptorData = SettingsService.`$rpcServiceStub`.`getMostRecentEnvironmentDescription$rpcMethod`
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
