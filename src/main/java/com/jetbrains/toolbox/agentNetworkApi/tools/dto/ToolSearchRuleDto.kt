package com.jetbrains.toolbox.agentNetworkApi.tools.dto

import kotlinx.serialization.Serializable

/**
 * What a tool build must match: its tool id and, where given, its version name.
 */
@Serializable
data class ToolSearchRuleDto(val toolId: String, val versionName: String?)
