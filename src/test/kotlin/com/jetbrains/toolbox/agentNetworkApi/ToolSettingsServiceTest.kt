/*
 * Checks per-channel tool settings through the client from connect, against an agent that holds a
 * mutable map from channel id to ToolSettingsDto. Reads return a copy or a filtered view of the
 * map. Each setter goes through change, which replaces one entry with an edited copy. Tests read
 * results from app and inspect agent.settings directly after writes.
 */
package com.jetbrains.toolbox.agentNetworkApi

import com.jetbrains.toolbox.agentNetworkApi.tools.ToolSettingsService
import com.jetbrains.toolbox.agentNetworkApi.tools.dto.ToolSettingsDto
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import kotlin.coroutines.EmptyCoroutineContext

class ToolSettingsServiceTest {
    private class Agent : ToolSettingsService {
        /**
         * ch-1 starts with autoUpdate on and ch-2 with it off, so the compact view holds ch-1
         * alone.
         */
        val settings = mutableMapOf("ch-1" to ToolSettingsDto(true, "Work", false, 0), "ch-2" to ToolSettingsDto(false, null, true, 1))
        override val coroutineContext = EmptyCoroutineContext
        override suspend fun getAllSettings() = settings.toMap()
        /**
         * Keeps only the channels whose autoUpdate is true.
         */
        override suspend fun getCompactSettings() = settings.filterValues { it.autoUpdate }
        /**
         * getValue throws NoSuchElementException for a channel id not in the map.
         */
        override suspend fun getSettings(remoteChannelId: String) = settings.getValue(remoteChannelId)
        override suspend fun selectUpdateToOption(remoteChannelId: String, value: Int) = change(remoteChannelId) { it.copy(updateToOption = value) }
        override suspend fun setAutoUpdate(remoteChannelId: String, value: Boolean) = change(remoteChannelId) { it.copy(autoUpdate = value) }
        override suspend fun setCustomName(remoteChannelId: String, value: String?) = change(remoteChannelId) { it.copy(customName = value) }
        override suspend fun setKeepUsingVersion(remoteChannelId: String, value: Boolean) = change(remoteChannelId) { it.copy(keepUsingVersion = value) }
        /**
         * Reads the current entry, applies edit and stores the result; an unknown channelId throws
         * from getValue before anything is stored.
         */
        private fun change(channelId: String, edit: (ToolSettingsDto) -> ToolSettingsDto) { settings[channelId] = edit(settings.getValue(channelId)) }
    }

    private val agent = Agent()
    private val app = connect(ToolSettingsService.`$rpcServiceStub`, agent)

    @Test
    fun `reads all, compact and one tool's settings`() = runBlocking {
        assertEquals(agent.settings, app.getAllSettings())
        assertEquals(mapOf("ch-1" to ToolSettingsDto(true, "Work", false, 0)), app.getCompactSettings())
        assertEquals(ToolSettingsDto(false, null, true, 1), app.getSettings("ch-2"))
    }

    @Test
    fun `changes a tool's settings`() = runBlocking {
        app.setAutoUpdate("ch-1", false)
        app.setCustomName("ch-1", null)
        app.setKeepUsingVersion("ch-1", true)
        app.selectUpdateToOption("ch-1", 2)
        app.setCustomName("ch-2", "Home")
        // All four changes to ch-1 stack on one entry: autoUpdate off, name cleared to null,
        // keepUsingVersion on, update option 2.
        assertEquals(ToolSettingsDto(false, null, true, 2), agent.settings["ch-1"])
        assertEquals("Home", agent.settings.getValue("ch-2").customName)
    }
}
