/*
 * Sends a remote call named getToolInfo with one channel id through the stub's client, and
 * suspends until the reply comes back as an application type paired with a build number.
 */
package com.jetbrains.toolbox.agentNetworkApi.tools

import com.jetbrains.toolbox.agentNetworkApi.tools.dto.RemoteChannelId
import kotlinx.rpc.RpcCall

public suspend fun ToolManipulationService.`$rpcServiceStub`.getToolInfo(channelId: RemoteChannelId):
    Pair<com.jetbrains.toolbox.feed.ApplicationType, com.jetbrains.toolbox.BuildNumber> {
  // The call carries this stub's id along with the descriptor, name and arguments.
  val _call =
      RpcCall(
          ToolManipulationService.`$rpcServiceStub`.Companion,
          "getToolInfo",
          ToolManipulationService.`$rpcServiceStub`.`getToolInfo$rpcMethod`(channelId),
          __rpc_stub_id,
      )
  return __rpc_client.call(_call)
}
