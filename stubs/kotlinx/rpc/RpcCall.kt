// Stand-in for the kotlinx.rpc runtime (the release this code was written for is not served).
package kotlinx.rpc

import kotlinx.rpc.descriptor.RpcServiceDescriptor

/**
 * One call of [callableName] on the service that [descriptor] describes, with its payload object as [data].
 */
class RpcCall(
    val descriptor: RpcServiceDescriptor<*>,
    val callableName: String,
    val data: Any?,
    val serviceId: Long,
)
