// Stand-in for the kotlinx.rpc runtime (the release this code was written for is not served).
package kotlinx.rpc.annotations

/**
 * Marks an interface as an RPC service.
 */
@Target(AnnotationTarget.CLASS)
annotation class Rpc
