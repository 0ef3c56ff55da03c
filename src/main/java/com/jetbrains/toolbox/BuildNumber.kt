/*
 * A serializable wrapper around one string value, compared by value as a data class.
 */
package com.jetbrains.toolbox

import kotlinx.serialization.Serializable

@Serializable
data class BuildNumber(val value: String)
