/*
 * Sends a remote call named canDowngrade with one channel id through the stub's client, and
 * suspends until the reply comes back as a pre-install check result.
 */
package com.jetbrains.toolbox.agentNetworkApi.tools

import com.jetbrains.toolbox.agentNetworkApi.tools.dto.RemoteChannelId
import kotlinx.rpc.RpcCall

public suspend fun ToolManipulationService.`$rpcServiceStub`.canDowngrade(channelId: RemoteChannelId):
    com.jetbrains.toolbox.agentNetworkApi.tools.dto.PreInstallCheckResultDto {
  // The call bundles the service descriptor, the method name, the packed arguments and this stub's
  // id.
  val _call =
      RpcCall(
          ToolManipulationService.`$rpcServiceStub`.Companion,
          "canDowngrade",
          ToolManipulationService.`$rpcServiceStub`.`canDowngrade$rpcMethod`(channelId),
          __rpc_stub_id,
      )
  return __rpc_client.call(_call)
}
