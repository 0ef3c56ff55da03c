/*
 * Serializable notification payload: an Error or Info level plus message text.
 */
package com.jetbrains.toolbox.agentNetworkApi.event.dto

import kotlinx.serialization.Serializable

@Serializable
data class NotificationDto(val level: Level, val message: String) {
  enum class Level { Error, Info }
}
