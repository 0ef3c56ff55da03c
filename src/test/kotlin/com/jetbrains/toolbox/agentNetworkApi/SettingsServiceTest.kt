/*
 * Drives the settings calls through the client that connect builds for SettingsService and checks
 * their effect on an in-memory agent. The agent keeps one immutable SettingsDto and replaces it on
 * each setter. Reads check that environment data and settings come back equal. Writes are checked
 * on agent.settings directly, except the proxy password, which the agent keeps in a field outside
 * the DTO. The last test checks that an exception thrown by the agent reaches the client with its
 * type and message.
 */
package com.jetbrains.toolbox.agentNetworkApi

import com.jetbrains.toolbox.agentNetworkApi.settings.SettingsService
import com.jetbrains.toolbox.agentNetworkApi.settings.dto.EnvironmentDto
import com.jetbrains.toolbox.agentNetworkApi.settings.dto.SettingsDto
import com.jetbrains.toolbox.environment.dto.EnvironmentDescriptorDto
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import kotlin.coroutines.EmptyCoroutineContext

class SettingsServiceTest {
    /**
     * Starting values: setter tests compare agent.settings against a copy of this with only the
     * changed fields replaced, so any setter that disturbed another field would fail them.
     */
    private val initial = SettingsDto(false, false, false, false, 0, "INFO", "NONE", "", 0, "", "", "/opt/tools")

    /**
     * Implementation called through the client; settings is a var so each setter swaps in a whole
     * new copy, and tests read it back without going through the client.
     */
    private class Agent(var settings: SettingsDto) : SettingsService {
        // Kept apart from settings, so the proxy test checks the password here while the DTO
        // comparison ignores it.
        var proxyPassword = ""
        override val coroutineContext = EmptyCoroutineContext
        override suspend fun getEnvironmentInfo() = EnvironmentDto("Linux", "6.8")
        override suspend fun getEnvironmentDescription() = EnvironmentDescriptorDto("desktop", "Linux 6.8 x64")
        override suspend fun getMostRecentEnvironmentDescription() = EnvironmentDescriptorDto("recent", "Linux 6.9 x64")
        override suspend fun getSettings() = settings
        override suspend fun setAllowPatches(value: Boolean) { settings = settings.copy(allowPatches = value) }
        override suspend fun setInstantRollback(value: Boolean) { settings = settings.copy(instantRollback = value) }
        override suspend fun setUpdateAllAutomatically(value: Boolean) { settings = settings.copy(updateAllAutomatically = value) }
        override suspend fun setUseStaging(value: Boolean) { settings = settings.copy(useStaging = value) }
        override suspend fun setHttpLoggingVerbosity(value: Int) { settings = settings.copy(httpLoggingVerbosity = value) }
        override suspend fun setLoggingLevel(value: String) { settings = settings.copy(loggingLevel = value) }
        override suspend fun setProxyType(value: String) { settings = settings.copy(proxyType = value) }
        override suspend fun setProxyHost(value: String) { settings = settings.copy(proxyHost = value) }
        override suspend fun setProxyPort(value: Int) { settings = settings.copy(proxyPort = value) }
        override suspend fun setProxyUsername(value: String) { settings = settings.copy(proxyUsername = value) }
        override suspend fun setProxyPassword(value: String) { proxyPassword = value }
        override suspend fun setProxyConfigurationUrl(value: String) { settings = settings.copy(proxyConfigurationUrl = value) }
        // Only a path with a leading slash passes; an empty string or "relative/dir" gives false.
        override suspend fun validateInstallLocation(value: String) = value.startsWith("/")
        // Returns false without touching settings when validation fails, so a rejected path leaves
        // installLocation as it was; true means the new copy was stored.
        override suspend fun setInstallLocation(value: String): Boolean {
            if (!validateInstallLocation(value)) return false
            settings = settings.copy(installLocation = value)
            return true
        }
        override suspend fun throwException() = throw IllegalStateException("Agent failure")
    }

    /**
     * Kept in its own field so tests can inspect the agent's state after calls made through app.
     */
    private val agent = Agent(initial)
    private val app = connect(SettingsService.`$rpcServiceStub`, agent)

    @Test
    fun `environment info and descriptions reach the client`() = runBlocking {
        assertEquals(EnvironmentDto("Linux", "6.8"), app.getEnvironmentInfo())
        assertEquals(EnvironmentDescriptorDto("desktop", "Linux 6.8 x64"), app.getEnvironmentDescription())
        assertEquals(EnvironmentDescriptorDto("recent", "Linux 6.9 x64"), app.getMostRecentEnvironmentDescription())
    }

    @Test
    fun `settings held by the agent reach the client`() = runBlocking {
        assertEquals(initial, app.getSettings())
    }

    @Test
    fun `general settings change`() = runBlocking {
        app.setAllowPatches(true)
        app.setInstantRollback(true)
        app.setUpdateAllAutomatically(true)
        app.setUseStaging(true)
        app.setLoggingLevel("DEBUG")
        app.setHttpLoggingVerbosity(3)
        // One comparison covers all six setters: a setter that changed the wrong field, or lost an
        // earlier change, would make the two DTOs differ.
        assertEquals(initial.copy(allowPatches = true, instantRollback = true, updateAllAutomatically = true, useStaging = true, loggingLevel = "DEBUG", httpLoggingVerbosity = 3), agent.settings)
    }

    @Test
    fun `proxy settings change`() = runBlocking {
        app.setProxyType("HTTP")
        app.setProxyHost("proxy.local")
        app.setProxyPort(3128)
        app.setProxyUsername("user")
        app.setProxyPassword("secret")
        app.setProxyConfigurationUrl("http://proxy.local/proxy.pac")
        // The password is absent from the expected copy because setProxyPassword never touches
        // settings; it is checked on its own below.
        assertEquals(initial.copy(proxyType = "HTTP", proxyHost = "proxy.local", proxyPort = 3128, proxyUsername = "user", proxyConfigurationUrl = "http://proxy.local/proxy.pac"), agent.settings)
        assertEquals("secret", agent.proxyPassword)
    }

    @Test
    fun `install location is validated and set`() = runBlocking {
        assertFalse(app.validateInstallLocation("relative/dir"))
        // "/home/user/tools" starts with a slash, so it passes validation, is stored, and true
        // comes back.
        assertTrue(app.setInstallLocation("/home/user/tools"))
        assertEquals("/home/user/tools", agent.settings.installLocation)
    }

    @Test
    fun `a failure in the agent reaches the client`() {
        // runBlocking sits inside assertThrows so that the exception from the suspended call
        // escapes the lambda, where assertThrows catches it and checks its type.
        val failure = assertThrows<IllegalStateException> { runBlocking { app.throwException() } }
        assertEquals("Agent failure", failure.message)
    }
}
