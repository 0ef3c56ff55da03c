// Stand-in for the kotlinx.rpc runtime (the release this code was written for is not served).
package kotlinx.rpc

import kotlinx.coroutines.CoroutineScope

/**
 * A service that can be called through an [RpcClient]; its scope is the stub's or the implementation's.
 */
interface RemoteService : CoroutineScope
