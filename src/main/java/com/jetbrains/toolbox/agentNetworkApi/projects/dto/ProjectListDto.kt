/*
 * A serializable data class holding a list of strings, compared by content.
 */
package com.jetbrains.toolbox.agentNetworkApi.projects.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProjectListDto(val projects: List<String>)
