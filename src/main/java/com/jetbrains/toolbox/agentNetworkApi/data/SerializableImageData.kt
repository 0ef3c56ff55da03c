/*
 * Holds a byte array as a serializable plain class, so equals compares references, not bytes.
 */
package com.jetbrains.toolbox.agentNetworkApi.data

import kotlinx.serialization.Serializable

@Serializable
class SerializableImageData(val bytes: ByteArray)
