/*
 * Sends a remote call named revealed with one tool type through the stub's client, and suspends
 * until the call completes without a result value.
 */
package com.jetbrains.toolbox.agentNetworkApi.tools

import com.jetbrains.toolbox.feed.ApplicationType
import kotlinx.rpc.RpcCall

public suspend fun ToolManipulationService.`$rpcServiceStub`.revealed(toolId: ApplicationType) {
  val _call =
      RpcCall(
          ToolManipulationService.`$rpcServiceStub`.Companion,
          "revealed",
          ToolManipulationService.`$rpcServiceStub`.`revealed$rpcMethod`(toolId),
          __rpc_stub_id,
      )
  // Because the function returns Unit, returning the call's result yields Unit here.
  return __rpc_client.call(_call)
}
