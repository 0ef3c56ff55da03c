package com.jetbrains.toolbox.agentNetworkApi.tools

import com.jetbrains.toolbox.tools.model.AvailableVersions
import kotlinx.rpc.RpcCall
import kotlinx.rpc.annotations.Rpc

/**
 * Each method here is one remote operation, named by its method name. The can* checks take the
 * same key as the action they guard: toolId for install, channelId for the others.
 */
@Rpc
internal interface ToolManipulationService {

    /**
     * The version arguments may be null here, but install requires both, so a caller must have
     * concrete values before installing.
     */
    suspend fun canInstall(toolId: String, stableVersionName: String?, latestBuildNumber: String?): Boolean

    suspend fun canUpdate(channelId: String): Boolean

    suspend fun canUpdateToSkipped(channelId: String): Boolean

    suspend fun canUninstall(channelId: String): Boolean

    suspend fun canDowngrade(channelId: String): Boolean

    suspend fun install(
        toolId: String,
        stableVersionName: String,
        latestBuildNumber: String,
        explicitVersion: ExplicitVersion?
    )

    suspend fun update(channelId: String, explicitVersion: ExplicitVersion?)

    suspend fun updateToSkipped(channelId: String, explicitVersion: ExplicitVersion?)

    suspend fun uninstall(channelId: String)

    suspend fun downgrade(channelId: String)

    suspend fun cancel(channelId: String)

    /**
     * This is the only member that is not suspending.
     */
    fun findInstalledTool(toolId: String, versionName: String, buildNumber: String): ToolRemoteApi

    suspend fun explored(toolId: String)

    suspend fun getLatestAvailableVersions(toolId: String): AvailableVersions
}

internal suspend fun ToolManipulationService.RpcServiceStub.explored(toolId: String) {
    // The call name must match the method name exactly. Unit is the expected reply because
    // explored returns nothing.
    this.rpcClient.call<Unit>(
        RpcCall(
            ToolManipulationService.RpcServiceStub,
            "explored",
            ToolManipulationService.RpcServiceStub.ExploredRpcMethod(toolId),
            this.rpcStubId
        )
    )
}
