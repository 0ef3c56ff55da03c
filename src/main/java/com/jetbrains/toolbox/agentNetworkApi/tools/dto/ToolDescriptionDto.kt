/*
 * A serializable description of a tool build by tool id, version name and build number.
 */
package com.jetbrains.toolbox.agentNetworkApi.tools.dto

import kotlinx.serialization.Serializable

@Serializable
data class ToolDescriptionDto(val toolId: String, val versionName: String, val buildNumber: String)
