/*
 * An environment's name and description, both required strings.
 */
package com.jetbrains.toolbox.environment.dto

import kotlinx.serialization.Serializable

@Serializable
data class EnvironmentDescriptorDto(val name: String, val description: String)
