/*
 * A serializable list of version names for one tool id.
 */
package com.jetbrains.toolbox.tools.model

import kotlinx.serialization.Serializable

@Serializable
data class AvailableVersions(val toolId: String, val versionNames: List<String>)
