package com.jetbrains.toolbox.agentNetworkApi.settings.dto

import kotlinx.serialization.Serializable

/**
 * The agent's settings as SettingsService's setters set them; the proxy password is never sent back.
 */
@Serializable
data class SettingsDto(
    val allowPatches: Boolean,
    val instantRollback: Boolean,
    val updateAllAutomatically: Boolean,
    val useStaging: Boolean,
    val httpLoggingVerbosity: Int,
    val loggingLevel: String,
    val proxyType: String,
    val proxyHost: String,
    val proxyPort: Int,
    val proxyUsername: String,
    val proxyConfigurationUrl: String,
    val installLocation: String,
)
