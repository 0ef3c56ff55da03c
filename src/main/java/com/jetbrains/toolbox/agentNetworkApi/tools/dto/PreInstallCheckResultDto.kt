package com.jetbrains.toolbox.agentNetworkApi.tools.dto

import kotlinx.serialization.Serializable

/**
 * Whether an action on a tool may proceed, and if not, why.
 */
@Serializable
data class PreInstallCheckResultDto(val canProceed: Boolean, val reason: String?)
