/*
 * Checks the build query service's four finders through a client stub over a fake that filters
 * fixed build lists by search rules. The installed list holds two IIU builds, and the available
 * list adds one GO build. The plain finders return every match in list order, and the latest
 * finders return the last match, or null when nothing matches.
 */
package com.jetbrains.toolbox.agentNetworkApi

import com.jetbrains.toolbox.agentNetworkApi.tools.IntellijToolBuildQueryService
import com.jetbrains.toolbox.agentNetworkApi.tools.dto.ToolSearchRuleDto
import com.jetbrains.toolbox.agentNetworkApi.tools.dto.UniversalIntellijToolBuildDescriptorDto
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import kotlin.coroutines.EmptyCoroutineContext

class IntellijToolBuildQueryServiceTest {
    private val installed = listOf(UniversalIntellijToolBuildDescriptorDto("IIU", "2026.2", "262.4"), UniversalIntellijToolBuildDescriptorDto("IIU", "2026.3", "263.1"))
    private val available = installed + UniversalIntellijToolBuildDescriptorDto("GO", "2026.3", "263.2")

    /**
     * A build matches when any rule has its tool id and either no version name or the same version
     * name; for example, rule GO/2026.3 matches GO 2026.3 263.2 but no IIU build.
     */
    private fun List<UniversalIntellijToolBuildDescriptorDto>.matching(rules: Set<ToolSearchRuleDto>) =
        filter { build -> rules.any { it.toolId == build.toolId && (it.versionName == null || it.versionName == build.versionName) } }

    private val app = connect(IntellijToolBuildQueryService.`$rpcServiceStub`, object : IntellijToolBuildQueryService {
        override val coroutineContext = EmptyCoroutineContext
        override suspend fun findInstalledTools(rules: Set<ToolSearchRuleDto>) = installed.matching(rules)
        override suspend fun findAvailableTools(rules: Set<ToolSearchRuleDto>) = available.matching(rules)
        override suspend fun findLatestInstalledTool(rules: Set<ToolSearchRuleDto>) = installed.matching(rules).lastOrNull()
        override suspend fun findLatestAvailableTool(rules: Set<ToolSearchRuleDto>) = available.matching(rules).lastOrNull()
    })

    @Test
    fun `finds installed and available builds by rules, and the latest of each`() = runBlocking {
        // IIU with no version takes both IIU builds, and GO 2026.3 adds the GO build only in the
        // available list, so installed matches stay the two IIU builds.
        val rules = setOf(ToolSearchRuleDto("IIU", null), ToolSearchRuleDto("GO", "2026.3"))
        assertEquals(installed, app.findInstalledTools(rules))
        assertEquals(available, app.findAvailableTools(rules))
        assertEquals(installed.last(), app.findLatestInstalledTool(rules))
        assertEquals(available.last(), app.findLatestAvailableTool(rules))
        // No installed build is GO, so the filtered list is empty, lastOrNull gives null, and that
        // null must survive the call.
        assertNull(app.findLatestInstalledTool(setOf(ToolSearchRuleDto("GO", null))))
    }
}
