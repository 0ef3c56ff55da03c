package com.jetbrains.toolbox.agentNetworkApi.projects

import com.jetbrains.toolbox.agentNetworkApi.projects.dto.ProjectListDto
import kotlinx.coroutines.flow.Flow
import kotlinx.rpc.RemoteService
import kotlinx.rpc.annotations.Rpc

@Rpc
interface ProjectManipulationService : RemoteService {
    /**
     * Not suspend: kotlinx.rpc streams the returned Flow, which delivers values when collected.
     */
    fun getProjects(): Flow<ProjectListDto>
    suspend fun getProjectsCount(): Int
    suspend fun refreshProjects()
}
