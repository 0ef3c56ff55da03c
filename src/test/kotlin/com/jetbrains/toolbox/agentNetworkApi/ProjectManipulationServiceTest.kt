/*
 * Checks that the project service calls made on the client that connect builds reach an in-process
 * implementation and bring back its results. The streamed project lists must arrive in order. The
 * count comes from the last list. A refresh increments a counter that the test reads.
 */
package com.jetbrains.toolbox.agentNetworkApi

import com.jetbrains.toolbox.agentNetworkApi.projects.ProjectManipulationService
import com.jetbrains.toolbox.agentNetworkApi.projects.dto.ProjectListDto
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import kotlin.coroutines.EmptyCoroutineContext

class ProjectManipulationServiceTest {
    /**
     * Counts refreshProjects calls on the implementation; JUnit creates a new instance for each
     * test, so this starts at zero every time.
     */
    private var refreshes = 0
    private val lists = listOf(ProjectListDto(listOf("/home/user/app")), ProjectListDto(listOf("/home/user/app", "/home/user/lib")))

    private val app = connect(ProjectManipulationService.`$rpcServiceStub`, object : ProjectManipulationService {
        override val coroutineContext = EmptyCoroutineContext
        override fun getProjects() = flowOf(*lists.toTypedArray())
        override suspend fun getProjectsCount() = lists.last().projects.size
        override suspend fun refreshProjects() { refreshes++ }
    })

    @Test
    fun `lists, counts and refreshes projects`() = runBlocking {
        assertEquals(lists, app.getProjects().toList())
        assertEquals(2, app.getProjectsCount())
        app.refreshProjects()
        assertEquals(1, refreshes)
    }
}
