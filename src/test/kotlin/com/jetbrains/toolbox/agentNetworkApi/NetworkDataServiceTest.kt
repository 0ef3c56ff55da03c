/*
 * Checks image and text lookups by id through a client stub over a fake data service. The fake
 * returns fixed bytes only for the id logo and null for any other id, and builds the text from the
 * id. The test therefore covers a found image, a missing one and a derived text.
 */
package com.jetbrains.toolbox.agentNetworkApi

import com.jetbrains.toolbox.agentNetworkApi.data.NetworkDataService
import com.jetbrains.toolbox.agentNetworkApi.data.SerializableImageData
import com.jetbrains.toolbox.agentNetworkApi.data.dto.DataIdDto
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import kotlin.coroutines.EmptyCoroutineContext

class NetworkDataServiceTest {
    private val app = connect(NetworkDataService.`$rpcServiceStub`, object : NetworkDataService {
        override val coroutineContext = EmptyCoroutineContext
        override suspend fun getImageById(id: DataIdDto.ImageIdDto) = if (id.id == "logo") SerializableImageData(byteArrayOf(-119, 80, 78, 71)) else null
        override suspend fun getText(id: DataIdDto.TextIdDto) = "Text ${id.id}"
    })

    @Test
    fun `fetches an image and a text by id`() = runBlocking {
        // assertArrayEquals is used because assertEquals compares arrays by identity, which would
        // fail after a round trip.
        assertArrayEquals(byteArrayOf(-119, 80, 78, 71), app.getImageById(DataIdDto.ImageIdDto("logo"))!!.bytes)
        assertNull(app.getImageById(DataIdDto.ImageIdDto("missing")))
        assertEquals("Text licence", app.getText(DataIdDto.TextIdDto("licence")))
    }
}
