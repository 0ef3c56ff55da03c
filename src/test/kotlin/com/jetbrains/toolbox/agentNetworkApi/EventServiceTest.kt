/*
 * Checks that the event service's two flows reach a client intact through the in-process connect
 * helper. A fake service emits three notifications and two URLs. Each test collects the
 * client-side flow with toList and compares the whole list, so order, count and contents must all
 * survive the round trip.
 */
package com.jetbrains.toolbox.agentNetworkApi

import com.jetbrains.toolbox.agentNetworkApi.event.EventService
import com.jetbrains.toolbox.agentNetworkApi.event.dto.NotificationDto
import com.jetbrains.toolbox.agentNetworkApi.event.dto.NotificationDto.Level
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import kotlin.coroutines.EmptyCoroutineContext

class EventServiceTest {
    /**
     * Two Error entries with different messages surround an Info one, so a dropped item, a reorder
     * or a mixed-up level changes the list.
     */
    private val sent = listOf(NotificationDto(Level.Error, "Disk full"), NotificationDto(Level.Info, "Updated"), NotificationDto(Level.Error, "Retry failed"))

    private val app = connect(EventService.`$rpcServiceStub`, object : EventService {
        override val coroutineContext = EmptyCoroutineContext
        override fun notifications() = flowOf(*sent.toTypedArray())
        override fun openUrlRequests() = flowOf("https://example.com/a", "https://example.com/b")
    })

    @Test
    fun `notifications reach the client in order with level and message`() = runBlocking {
        assertEquals(sent, app.notifications().toList())
    }

    @Test
    fun `open URL requests reach the client`() = runBlocking {
        assertEquals(listOf("https://example.com/a", "https://example.com/b"), app.openUrlRequests().toList())
    }
}
