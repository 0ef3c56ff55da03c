/*
 * A serializable string id that is compared by value, as a data class.
 */
package com.jetbrains.toolbox.agentNetworkApi.progress.dto

import kotlinx.serialization.Serializable

@Serializable
data class NetworkProgressId(val id: String)
