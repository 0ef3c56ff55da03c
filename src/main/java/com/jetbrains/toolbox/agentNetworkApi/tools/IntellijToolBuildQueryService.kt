package com.jetbrains.toolbox.agentNetworkApi.tools

import com.jetbrains.toolbox.agentNetworkApi.tools.dto.ToolSearchRuleDto
import com.jetbrains.toolbox.agentNetworkApi.tools.dto.UniversalIntellijToolBuildDescriptorDto

import kotlinx.rpc.RemoteService
import kotlinx.rpc.annotations.Rpc

/**
 * kotlinx.rpc turns each method into a remote call, so every method here must suspend.
 */
@Rpc
interface IntellijToolBuildQueryService : RemoteService {
  /**
   * Rules arrive as a Set, so duplicate rules collapse to one.
   */
  suspend fun findInstalledTools(rules: Set<ToolSearchRuleDto>): List<UniversalIntellijToolBuildDescriptorDto>
  suspend fun findAvailableTools(rules: Set<ToolSearchRuleDto>): List<UniversalIntellijToolBuildDescriptorDto>
  /**
   * Result is nullable, so callers must handle getting no build back.
   */
  suspend fun findLatestInstalledTool(rules: Set<ToolSearchRuleDto>): UniversalIntellijToolBuildDescriptorDto?
  suspend fun findLatestAvailableTool(rules: Set<ToolSearchRuleDto>): UniversalIntellijToolBuildDescriptorDto?
}
