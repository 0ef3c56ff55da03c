/*
 * Holds an operating system's name and version as a serializable value.
 */
package com.jetbrains.toolbox.agentNetworkApi.settings.dto

import kotlinx.serialization.Serializable

@Serializable
data class EnvironmentDto(val osName: String, val osVersion: String)
