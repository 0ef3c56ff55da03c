package com.jetbrains.toolbox.agentNetworkApi.progress

import com.jetbrains.toolbox.agentNetworkApi.progress.dto.NetworkProgressId
import com.jetbrains.toolbox.agentNetworkApi.progress.dto.NetworkProgressState
import com.jetbrains.toolbox.i18n.dto.LocalizableStringDto
import kotlinx.coroutines.flow.Flow
import kotlinx.rpc.RemoteService
import kotlinx.rpc.annotations.Rpc

/**
 * A service to access the state of a certain progress
 */
@Rpc
interface NetworkProgressStateService : RemoteService {
    /**
     * Returns the underlying flow containing the current state for the progress
     */
    fun getState(id: NetworkProgressId): Flow<NetworkProgressState>

    /**
     * Returns the flow of the progress value
     */
    fun getValue(id: NetworkProgressId): Flow<Float>

    /**
     * Cancels the progress
     */
    suspend fun cancel(id: NetworkProgressId, title: LocalizableStringDto.KeepAsIs)

    /**
     * Hides the progress
     */
    suspend fun hide(id: NetworkProgressId)
}
