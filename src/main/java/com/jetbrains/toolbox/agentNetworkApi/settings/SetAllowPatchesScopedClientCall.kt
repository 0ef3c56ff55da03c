/*
 * Sends the allow-patches setting over RPC and returns nothing.
 */
package com.jetbrains.toolbox.agentNetworkApi.settings

import kotlinx.rpc.RpcCall

suspend fun SettingsService.`$rpcServiceStub`.setAllowPatchesScopedClientCall(
    value: Boolean,
) {
    return with (__rpc_client) {
        val descriptor = SettingsService.`$rpcServiceStub`
        val callable = "setAllowPatches"
        // Unlike the two getters, here the method descriptor is built by calling it with value, so
        // the argument travels inside descriptorData.
        val descriptorData = SettingsService.`$rpcServiceStub`.`setAllowPatches$rpcMethod`(
            value,
        )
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
