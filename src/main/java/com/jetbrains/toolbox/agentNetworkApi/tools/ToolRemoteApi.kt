package com.jetbrains.toolbox.agentNetworkApi.tools

import com.jetbrains.toolbox.agentNetworkApi.tools.dto.RemoteChannelId
import kotlinx.serialization.Serializable

/**
 * The installed tool that findInstalledTool found, by its channel.
 */
@Serializable
data class ToolRemoteApi(val channelId: RemoteChannelId)
