/*
 * A closed, serializable set of two string-id variants, and kotlinx.serialization records which
 * subtype was sent.
 */
package com.jetbrains.toolbox.agentNetworkApi.data.dto

import kotlinx.serialization.Serializable

@Serializable
sealed interface DataIdDto {
  @Serializable
  data class ImageIdDto(val id: String) : DataIdDto

  @Serializable
  data class TextIdDto(val id: String) : DataIdDto
}
