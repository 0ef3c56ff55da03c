package com.jetbrains.toolbox.agentNetworkApi.data

import com.jetbrains.toolbox.agentNetworkApi.data.dto.DataIdDto
import kotlinx.rpc.RemoteService
import kotlinx.rpc.annotations.Rpc

// The client stub, its descriptor and the per-method payload classes are generated from @Rpc.
@Rpc
public interface NetworkDataService : RemoteService {
  /**
   * Each call suspends for a remote round trip, and callers must handle a null result.
   */
  public suspend fun getImageById(id: DataIdDto.ImageIdDto): SerializableImageData?
  public suspend fun getText(id: DataIdDto.TextIdDto): String?
}
