/*
 * Sends a remote call named getLatestOrderedInstalledTools with one tool type through the stub's
 * client, and suspends until the reply comes back as a list of channel id and tool description
 * pairs.
 */
package com.jetbrains.toolbox.agentNetworkApi.tools

import com.jetbrains.toolbox.feed.ApplicationType
import kotlinx.rpc.RpcCall

public suspend fun ToolManipulationService.`$rpcServiceStub`.getLatestOrderedInstalledTools(toolId:
    ApplicationType): List<Pair<com.jetbrains.toolbox.agentNetworkApi.tools.dto.RemoteChannelId,
    com.jetbrains.toolbox.agentNetworkApi.tools.dto.ToolDescriptionDto>> {
  val _call =
      RpcCall(
          ToolManipulationService.`$rpcServiceStub`.Companion,
          "getLatestOrderedInstalledTools",
          ToolManipulationService.`$rpcServiceStub`.`getLatestOrderedInstalledTools$rpcMethod`(toolId),
          __rpc_stub_id,
      )
  // The list's element type comes from this function's declared return type.
  return __rpc_client.call(_call)
}
