// Stand-in for the kotlinx.rpc runtime (the release this code was written for is not served).
package kotlinx.rpc.internal.utils

@RequiresOptIn
annotation class ExperimentalRpcApi
