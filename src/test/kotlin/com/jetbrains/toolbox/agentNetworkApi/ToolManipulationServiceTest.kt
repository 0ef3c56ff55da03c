/*
 * Checks that the tool service calls made through the client from connect reach a recording agent
 * with their arguments intact, and that the agent's results come back equal. Command methods are
 * checked through the ordered strings the agent appends to calls, which tests both argument order
 * and call order. Query methods return values built from their arguments or from two fixed tool
 * descriptions, so each answer can be predicted. JUnit makes a fresh instance for each test, so
 * calls starts empty in every test.
 */
package com.jetbrains.toolbox.agentNetworkApi

import com.jetbrains.toolbox.BuildNumber
import com.jetbrains.toolbox.agentNetworkApi.tools.ToolManipulationService
import com.jetbrains.toolbox.agentNetworkApi.tools.ToolRemoteApi
import com.jetbrains.toolbox.agentNetworkApi.tools.dto.PreInstallCheckResultDto
import com.jetbrains.toolbox.agentNetworkApi.tools.dto.ToolDescriptionDto
import com.jetbrains.toolbox.tools.model.AvailableVersions
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ToolManipulationServiceTest {
    /**
     * Fixed descriptions that the agent hands back, with different ids, versions and builds so
     * equality checks can tell the two tools apart.
     */
    private val idea = ToolDescriptionDto("IIU", "2026.3", "263.1")
    private val goland = ToolDescriptionDto("GO", "2026.2", "262.7")

    // Records each call with its arguments, and answers from the arguments where it can.
    private class Agent(val idea: ToolDescriptionDto, val goland: ToolDescriptionDto) : ToolManipulationService {
        // Each entry is the method name followed by its arguments separated by spaces; string
        // templates print a null argument as "null".
        val calls = mutableListOf<String>()
        // Logs both nullable arguments as given, so a null sent by the client shows in the entry
        // as "null".
        override suspend fun canInstall(toolId: String, stableVersionName: String?, latestBuildNumber: String?): Boolean { calls += "canInstall $toolId $stableVersionName $latestBuildNumber"; return true }
        override suspend fun canUpdate(channelId: String): Boolean { calls += "canUpdate $channelId"; return true }
        // Answers false, unlike the other boolean checks, so a client that ignored the agent and
        // returned true would fail the test.
        override suspend fun canUpdateToSkipped(channelId: String): Boolean { calls += "canUpdateToSkipped $channelId"; return false }
        override suspend fun canUninstall(channelId: String): Boolean { calls += "canUninstall $channelId"; return true }
        override suspend fun canDowngrade(channelId: String): PreInstallCheckResultDto { calls += "canDowngrade $channelId"; return PreInstallCheckResultDto(false, "No older build") }
        override suspend fun install(toolId: String, stableVersionName: String, latestBuildNumber: String, isUnmanaged: Boolean) { calls += "install $toolId $stableVersionName $latestBuildNumber $isUnmanaged" }
        override suspend fun update(channelId: String) { calls += "update $channelId" }
        override suspend fun updateToSkipped(channelId: String) { calls += "updateToSkipped $channelId" }
        override suspend fun uninstall(channelId: String) { calls += "uninstall $channelId" }
        override suspend fun downgrade(channelId: String) { calls += "downgrade $channelId" }
        override suspend fun cancel(channelId: String) { calls += "cancel $channelId" }
        // Not suspend and not logged; the result joins all three arguments with hyphens, so "IIU",
        // "2026.3", "263.1" gives "IIU-2026.3-263.1".
        override fun findInstalledTool(toolId: String, versionName: String, buildNumber: String) = ToolRemoteApi("$toolId-$versionName-$buildNumber")
        override suspend fun explored(toolId: String) { calls += "explored $toolId" }
        override suspend fun getLatestAvailableVersions(toolId: String) = AvailableVersions(toolId, listOf("2026.3"))
        override suspend fun getAutoUpdates() = mapOf("ch-1" to true, "ch-2" to false)
        override suspend fun getAvailableToolBuild(toolId: String, versionName: String, buildNumber: String) = ToolDescriptionDto(toolId, versionName, buildNumber)
        override suspend fun getAvailableTool(toolId: String) = idea.copy(toolId = toolId)
        override suspend fun getAvailableToolsList() = listOf(idea, goland)
        override suspend fun getAvailableVersions(toolId: String) = AvailableVersions(toolId, listOf("2026.3", "2026.2"))
        // Only channel "ch-2" has an installed tool; any other id gives null.
        override suspend fun getInstalledTool(channelId: String) = goland.takeIf { channelId == "ch-2" }
        // The count is the id's length, so "IIU" gives 3, which shows the argument arrived
        // unchanged.
        override suspend fun getInstalledToolsNumber(toolId: String) = toolId.length
        // Keys are built from the tool id, so the test's expected "IIU-1" only matches if the id
        // crossed intact.
        override suspend fun getLatestOrderedInstalledTools(toolId: String) = listOf("$toolId-1" to idea)
        override suspend fun getOrderedInstalledTools(toolId: String) = listOf("$toolId-1" to idea, "$toolId-2" to goland)
        override suspend fun getToolFreshness() = mapOf("ch-1" to false)
        override suspend fun getToolInfo(channelId: String) = channelId to BuildNumber("263.1")
        override suspend fun getWhatsNew(channelId: String) = "What's new in $channelId"
        // Maps only "IU" to "IIU"; any other code gives null, which the test checks with "XX".
        override suspend fun resolveToolId(productCode: String) = if (productCode == "IU") "IIU" else null
        override suspend fun revealed(toolId: String) { calls += "revealed $toolId" }
        override suspend fun skipUpdate(channelId: String, buildNumber: String) { calls += "skipUpdate $channelId $buildNumber" }
        override suspend fun updateAll() { calls += "updateAll" }
    }

    private val agent = Agent(idea, goland)
    private val app = connect(ToolManipulationService.`$rpcServiceStub`, agent)

    @Test
    fun `checks what can be done with a tool`() = runBlocking {
        // Both optional arguments are sent as null to check that nulls reach the agent as nulls.
        assertTrue(app.canInstall("IIU", null, null))
        assertTrue(app.canUpdate("ch-1"))
        assertFalse(app.canUpdateToSkipped("ch-1"))
        assertTrue(app.canUninstall("ch-2"))
        assertEquals(PreInstallCheckResultDto(false, "No older build"), app.canDowngrade("ch-2"))
        // The log checks that each check reached the agent exactly once, with its argument, in
        // call order.
        assertEquals(listOf("canInstall IIU null null", "canUpdate ch-1", "canUpdateToSkipped ch-1", "canUninstall ch-2", "canDowngrade ch-2"), agent.calls)
    }

    @Test
    fun `installs a tool with all four arguments in order`() = runBlocking {
        // The four arguments all differ, so a swap of positions would show in the logged string.
        app.install("IIU", "2026.3", "263.1", true)
        assertEquals(listOf("install IIU 2026.3 263.1 true"), agent.calls)
    }

    @Test
    fun `updates, updates to skipped, updates all and skips an update`() = runBlocking {
        app.update("ch-1")
        app.updateToSkipped("ch-2")
        app.updateAll()
        app.skipUpdate("ch-1", "263.2")
        assertEquals(listOf("update ch-1", "updateToSkipped ch-2", "updateAll", "skipUpdate ch-1 263.2"), agent.calls)
    }

    @Test
    fun `uninstalls, downgrades and cancels`() = runBlocking {
        app.uninstall("ch-1")
        app.downgrade("ch-2")
        app.cancel("ch-3")
        assertEquals(listOf("uninstall ch-1", "downgrade ch-2", "cancel ch-3"), agent.calls)
    }

    @Test
    fun `browses available tools`() = runBlocking {
        assertEquals(listOf(idea, goland), app.getAvailableToolsList())
        // getAvailableTool puts only the requested id into idea, so "GO" comes back with idea's
        // version and build.
        assertEquals(idea.copy(toolId = "GO"), app.getAvailableTool("GO"))
        // The agent echoes all three arguments into the description, so equality proves each one
        // crossed in its place.
        assertEquals(ToolDescriptionDto("GO", "2026.1", "261.5"), app.getAvailableToolBuild("GO", "2026.1", "261.5"))
        assertEquals(AvailableVersions("GO", listOf("2026.3", "2026.2")), app.getAvailableVersions("GO"))
        assertEquals(AvailableVersions("IIU", listOf("2026.3")), app.getLatestAvailableVersions("IIU"))
    }

    @Test
    fun `inspects installed tools`() = runBlocking {
        assertEquals(goland, app.getInstalledTool("ch-2"))
        assertEquals(3, app.getInstalledToolsNumber("IIU"))
        assertEquals(listOf("IIU-1" to idea, "IIU-2" to goland), app.getOrderedInstalledTools("IIU"))
        assertEquals(listOf("IIU-1" to idea), app.getLatestOrderedInstalledTools("IIU"))
        assertEquals("ch-1" to BuildNumber("263.1"), app.getToolInfo("ch-1"))
        assertEquals("What's new in ch-1", app.getWhatsNew("ch-1"))
        assertEquals(mapOf("ch-1" to false), app.getToolFreshness())
        assertEquals(mapOf("ch-1" to true, "ch-2" to false), app.getAutoUpdates())
        assertEquals(ToolRemoteApi("IIU-2026.3-263.1"), app.findInstalledTool("IIU", "2026.3", "263.1"))
    }

    @Test
    fun `resolves a product code to a tool id`() = runBlocking {
        assertEquals("IIU", app.resolveToolId("IU"))
        assertNull(app.resolveToolId("XX"))
    }

    @Test
    fun `marks a tool explored and revealed`() = runBlocking {
        app.explored("IIU")
        app.revealed("GO")
        assertEquals(listOf("explored IIU", "revealed GO"), agent.calls)
    }
}
