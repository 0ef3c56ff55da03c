/*
 * Sends a remote call named install through the stub's client with a tool type, a stable version
 * name, a latest build number and an unmanaged flag, and suspends until the call finishes.
 */
package com.jetbrains.toolbox.agentNetworkApi.tools

import com.jetbrains.toolbox.feed.ApplicationType
import kotlinx.rpc.RpcCall

public suspend fun ToolManipulationService.`$rpcServiceStub`.install(
    toolId: ApplicationType,
    stableVersionName: String,
    latestBuildNumber: String,
    isUnmanaged: Boolean,
) {
  val _call =
      RpcCall(
          ToolManipulationService.`$rpcServiceStub`.Companion,
          "install",
          ToolManipulationService.`$rpcServiceStub`.`install$rpcMethod`(toolId,stableVersionName,latestBuildNumber,isUnmanaged),
          __rpc_stub_id,
      )
  return __rpc_client.call(_call)
}
