// Stand-in for the kotlinx.rpc runtime (the release this code was written for is not served).
package kotlinx.rpc

import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

interface RpcClient {
    /**
     * Sends [call] and suspends until its result arrives.
     */
    suspend fun <T> call(call: RpcCall): T

    /**
     * Sends [call] when the returned flow is collected, and emits the elements the service streams back.
     */
    fun <T> callServerStreaming(call: RpcCall): Flow<T>

    fun provideStubContext(serviceId: Long): CoroutineContext
}
