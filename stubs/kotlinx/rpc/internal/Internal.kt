// Stand-in for the kotlinx.rpc runtime (the release this code was written for is not served).
package kotlinx.rpc.internal

/**
 * A property of a service whose value arrives later.
 */
interface RpcDeferredField<T>

/**
 * The payload of one call: its arguments, in declared order.
 */
interface RpcMethodClass {
    fun asArray(): Array<out Any?>
}
