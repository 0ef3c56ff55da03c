/*
 * Checks, for each of eight service descriptors, that every callable's invokator rejects a wrong
 * payload with IllegalArgumentException without touching the service. It finds the stub class from
 * the descriptor, builds a proxy service that only records whether it was called, and feeds each
 * invokator null and then every other payload object. The message must name both the method and
 * the service's fqName.
 */
package com.jetbrains.toolbox.agentNetworkApi

import com.jetbrains.toolbox.agentNetworkApi.data.NetworkDataService
import com.jetbrains.toolbox.agentNetworkApi.event.EventService
import com.jetbrains.toolbox.agentNetworkApi.progress.NetworkProgressStateService
import com.jetbrains.toolbox.agentNetworkApi.projects.ProjectManipulationService
import com.jetbrains.toolbox.agentNetworkApi.settings.SettingsService
import com.jetbrains.toolbox.agentNetworkApi.tools.IntellijToolBuildQueryService
import com.jetbrains.toolbox.agentNetworkApi.tools.ToolManipulationService
import com.jetbrains.toolbox.agentNetworkApi.tools.ToolSettingsService
import kotlinx.coroutines.runBlocking
import kotlinx.rpc.descriptor.RpcServiceDescriptor
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.lang.reflect.Proxy

class InvokatorErrorTest {
    private val descriptors: List<RpcServiceDescriptor<*>> = listOf(
        EventService.`$rpcServiceStub`, SettingsService.`$rpcServiceStub`, ToolManipulationService.`$rpcServiceStub`,
        ToolSettingsService.`$rpcServiceStub`, NetworkDataService.`$rpcServiceStub`, NetworkProgressStateService.`$rpcServiceStub`,
        ProjectManipulationService.`$rpcServiceStub`, IntellijToolBuildQueryService.`$rpcServiceStub`,
    )

    @Test
    fun `every invokator refuses null and another method's payload, naming both, without calling the service`() {
        for (descriptor in descriptors) {
            @Suppress("UNCHECKED_CAST")
            descriptor as RpcServiceDescriptor<Any>
            // The descriptor is the stub's companion, so its enclosing class is the stub, and the
            // stub's enclosing class is the service interface.
            val stubClass = descriptor.javaClass.enclosingClass
            var called = false
            // The proxy implements the interface with no real code: any call on it sets called and
            // returns null.
            val service = Proxy.newProxyInstance(stubClass.classLoader, arrayOf(stubClass.enclosingClass)) { _, _, _ -> called = true; null }
            val payloadClasses = stubClass.declaredClasses.filter { it.simpleName.endsWith("\$rpcMethod") }
            // Only object payloads, those of methods without arguments, have an INSTANCE field, so
            // only they become ready-made wrong payloads; payload classes that need arguments are
            // left out.
            val payloadObjects = payloadClasses.mapNotNull { it.fields.find { field -> field.name == "INSTANCE" }?.get(null) }
            for (payloadClass in payloadClasses) {
                val name = payloadClass.simpleName.removeSuffix("\$rpcMethod")
                val callable = descriptor.getCallable(name)
                assertNotNull(callable, "${descriptor.fqName} has no callable $name")
                // A payload owned by another service is added, and the filter drops the payload of
                // the method under test, so every remaining one is wrong for it.
                val foreign = (payloadObjects + SettingsService.`$rpcServiceStub`.`getSettings$rpcMethod`).filter { it.javaClass != payloadClass }
                for (data in listOf(null) + foreign) {
                    // runBlocking lets the invokator's call run from this non-suspend test; any
                    // other exception type, or none, fails the assertion.
                    val refused = assertThrows<IllegalArgumentException> { runBlocking { callable!!.invokator.call(service, data) } }
                    assertTrue(refused.message!!.contains("for $name in service ${descriptor.fqName}."), refused.message)
                }
            }
            // Checked once per descriptor, after all of its refusals, so a call from any of its
            // invokators would show here.
            assertFalse(called, "${descriptor.fqName} was called")
        }
    }
}
