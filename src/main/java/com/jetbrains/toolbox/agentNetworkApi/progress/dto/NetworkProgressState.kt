/*
 * Three serializable states, which kotlinx.serialization encodes by their constant names by
 * default.
 */
package com.jetbrains.toolbox.agentNetworkApi.progress.dto

import kotlinx.serialization.Serializable

@Serializable
enum class NetworkProgressState { Running, Cancelled, Hidden }
