/*
 * Sends a remote call named resolveToolId with a product code string through the stub's client,
 * and suspends until the reply comes back as an application type or null.
 */
package com.jetbrains.toolbox.agentNetworkApi.tools

import com.jetbrains.toolbox.feed.ApplicationType
import kotlinx.rpc.RpcCall

public suspend fun ToolManipulationService.`$rpcServiceStub`.resolveToolId(productCode: String):
    ApplicationType? {
  val _call =
      RpcCall(
          ToolManipulationService.`$rpcServiceStub`.Companion,
          "resolveToolId",
          ToolManipulationService.`$rpcServiceStub`.`resolveToolId$rpcMethod`(productCode),
          __rpc_stub_id,
      )
  // A null reply is passed straight to the caller, so callers must handle it.
  return __rpc_client.call(_call)
}
