/*
 * Checks the progress service's flows and commands through a client stub over a fake that logs
 * each call it receives to a shared list. The flow test compares both the emitted values and the
 * log, while the command test compares only the log, which shows the ids and the title text
 * arrived. Under JUnit's default per-method lifecycle each test gets a fresh instance, so the log
 * starts empty.
 */
package com.jetbrains.toolbox.agentNetworkApi

import com.jetbrains.toolbox.agentNetworkApi.progress.NetworkProgressStateService
import com.jetbrains.toolbox.agentNetworkApi.progress.dto.NetworkProgressId
import com.jetbrains.toolbox.agentNetworkApi.progress.dto.NetworkProgressState
import com.jetbrains.toolbox.i18n.dto.LocalizableStringDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import kotlin.coroutines.EmptyCoroutineContext

class NetworkProgressStateServiceTest {
    /**
     * Written by the fake and read by the assertions; entries appear in the order the calls
     * reached the fake.
     */
    private val calls = mutableListOf<String>()
    private val download = NetworkProgressId("download-1")

    private val app = connect(NetworkProgressStateService.`$rpcServiceStub`, object : NetworkProgressStateService {
        override val coroutineContext = EmptyCoroutineContext
        override fun getState(id: NetworkProgressId): Flow<NetworkProgressState> {
            calls += "getState ${id.id}"
            return flowOf(NetworkProgressState.Running, NetworkProgressState.Cancelled)
        }
        override fun getValue(id: NetworkProgressId): Flow<Float> {
            calls += "getValue ${id.id}"
            return flowOf(0.25f, 0.5f, 1f)
        }
        override suspend fun cancel(id: NetworkProgressId, title: LocalizableStringDto.KeepAsIs) { calls += "cancel ${id.id} ${title.text}" }
        override suspend fun hide(id: NetworkProgressId) { calls += "hide ${id.id}" }
    })

    @Test
    fun `follows a progress's states and values`() = runBlocking {
        assertEquals(listOf(NetworkProgressState.Running, NetworkProgressState.Cancelled), app.getState(download).toList())
        assertEquals(listOf(0.25f, 0.5f, 1f), app.getValue(download).toList())
        // The exact list shows each flow method reached the fake once, with the id download-1.
        assertEquals(listOf("getState download-1", "getValue download-1"), calls)
    }

    @Test
    fun `cancels a progress with a title and hides one`() = runBlocking {
        app.cancel(download, LocalizableStringDto.KeepAsIs("Cancelled by user"))
        // A second id, so the log proves each command carried its own id.
        app.hide(NetworkProgressId("download-2"))
        assertEquals(listOf("cancel download-1 Cancelled by user", "hide download-2"), calls)
    }
}
