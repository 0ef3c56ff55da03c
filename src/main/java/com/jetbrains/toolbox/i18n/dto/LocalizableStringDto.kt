package com.jetbrains.toolbox.i18n.dto

import kotlinx.serialization.Serializable

@Serializable
sealed interface LocalizableStringDto {
  /**
   * A text shown as it is, without translation.
   */
  @Serializable
  data class KeepAsIs(val text: String) : LocalizableStringDto
}
