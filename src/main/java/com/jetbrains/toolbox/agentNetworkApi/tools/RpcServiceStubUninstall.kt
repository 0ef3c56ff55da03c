/*
 * Sends a remote call named uninstall with one channel id through the stub's client, and suspends
 * until the call completes without a result.
 */
package com.jetbrains.toolbox.agentNetworkApi.tools

import com.jetbrains.toolbox.agentNetworkApi.tools.dto.RemoteChannelId
import kotlinx.rpc.RpcCall

public suspend fun ToolManipulationService.`$rpcServiceStub`.uninstall(channelId: RemoteChannelId) {
  val _call =
      RpcCall(
          ToolManipulationService.`$rpcServiceStub`.Companion,
          "uninstall",
          ToolManipulationService.`$rpcServiceStub`.`uninstall$rpcMethod`(channelId),
          __rpc_stub_id,
      )
  // Nothing here catches errors, so any failure from the client call reaches the caller.
  return __rpc_client.call(_call)
}
