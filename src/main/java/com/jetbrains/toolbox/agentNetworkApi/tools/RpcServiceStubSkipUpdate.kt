/*
 * Sends a remote call named skipUpdate with a channel id and a build number through the stub's
 * client, and suspends until the call finishes without a result.
 */
package com.jetbrains.toolbox.agentNetworkApi.tools

import com.jetbrains.toolbox.agentNetworkApi.tools.dto.RemoteChannelId
import kotlinx.rpc.RpcCall

public suspend fun ToolManipulationService.`$rpcServiceStub`.skipUpdate(channelId: RemoteChannelId, buildNumber:
    String) {
  val _call =
      RpcCall(
          ToolManipulationService.`$rpcServiceStub`.Companion,
          "skipUpdate",
          ToolManipulationService.`$rpcServiceStub`.`skipUpdate$rpcMethod`(channelId,buildNumber),
          __rpc_stub_id,
      )
  return __rpc_client.call(_call)
}
