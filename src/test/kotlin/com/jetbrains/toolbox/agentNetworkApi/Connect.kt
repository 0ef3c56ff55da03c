package com.jetbrains.toolbox.agentNetworkApi

import kotlinx.rpc.LocalRpcClient
import kotlinx.rpc.descriptor.RpcServiceDescriptor

/**
 * The app's client stub for [service], served in-process by the stand-in client as the agent would serve it.
 */
fun <T : Any> connect(descriptor: RpcServiceDescriptor<T>, service: T): T {
    val client = LocalRpcClient()
    client.register(descriptor, service)
    return descriptor.createInstance(1L, client)
}
