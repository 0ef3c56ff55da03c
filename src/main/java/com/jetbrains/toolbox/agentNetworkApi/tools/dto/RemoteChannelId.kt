package com.jetbrains.toolbox.agentNetworkApi.tools.dto

/**
 * The id of an installed tool's channel.
 */
typealias RemoteChannelId = String
