package com.jetbrains.toolbox.agentNetworkApi.tools.dto

import kotlinx.serialization.Serializable

/**
 * One tool's settings.
 */
@Serializable
data class ToolSettingsDto(
  val autoUpdate: Boolean,
  val customName: String?,
  val keepUsingVersion: Boolean,
  val updateToOption: Int,
)
