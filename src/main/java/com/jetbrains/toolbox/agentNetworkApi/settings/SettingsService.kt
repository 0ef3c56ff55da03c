/*
 * Declares an RPC service of environment queries and settings getters and setters, together with
 * the client stub that turns each call into an RpcCall sent through an RpcClient. A caller gets a
 * stub from the companion's createInstance, which binds a service id and a client. Most stub
 * methods then pack their arguments into a serializable $rpcMethod holder and call the client with
 * the method name, that holder and the id. The companion is also the RpcServiceDescriptor:
 * callableMap ties each name to its argument type, reply type, invokator and parameters, and
 * getCallable looks entries up by that same name. So a method name, its map key and its $rpcMethod
 * type must stay in step whenever a member is added or renamed.
 */
package com.jetbrains.toolbox.agentNetworkApi.settings

import com.jetbrains.toolbox.agentNetworkApi.settings.dto.EnvironmentDto
import com.jetbrains.toolbox.agentNetworkApi.settings.dto.SettingsDto
import com.jetbrains.toolbox.environment.dto.EnvironmentDescriptorDto
import kotlinx.rpc.RemoteService
import kotlinx.rpc.RpcCall
import kotlinx.rpc.RpcClient
import kotlinx.rpc.annotations.Rpc
import kotlinx.rpc.descriptor.RpcCallable
import kotlinx.rpc.descriptor.RpcParameter
import kotlinx.rpc.descriptor.RpcServiceDescriptor
import kotlinx.rpc.descriptor.RpcType
import kotlinx.rpc.internal.RpcDeferredField
import kotlinx.rpc.internal.RpcMethodClass
import kotlinx.serialization.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.typeOf

/**
 * The agent's environment and its general settings.
 */
@Rpc
interface SettingsService : RemoteService {
    /**
     * Takes no arguments, so the stub sends the shared getEnvironmentInfo$rpcMethod object, and
     * the reply is decoded as EnvironmentDto with its osName and osVersion strings.
     */
    suspend fun getEnvironmentInfo(): EnvironmentDto
    /**
     * This and getMostRecentEnvironmentDescription have the same signature and reply type, so only
     * the call name tells the receiver which one was asked for. Swapping the two name strings
     * would not be caught by the compiler.
     */
    suspend fun getEnvironmentDescription(): EnvironmentDescriptorDto
    suspend fun getMostRecentEnvironmentDescription(): EnvironmentDescriptorDto
    /**
     * The reply is a SettingsDto snapshot of twelve fields. Each setter below sends one value and
     * returns nothing, so to read the resulting state through this service a caller calls
     * getSettings again.
     */
    suspend fun getSettings(): SettingsDto
    /**
     * Every setter from here to setProxyConfigurationUrl takes exactly one parameter named value
     * and replies with Unit. That name is also written as a literal in the descriptor's
     * RpcParameter, so renaming the parameter means updating callableMap as well.
     */
    suspend fun setAllowPatches(value: Boolean)
    suspend fun setInstantRollback(value: Boolean)
    suspend fun setUpdateAllAutomatically(value: Boolean)
    suspend fun setUseStaging(value: Boolean)
    /**
     * The Int is sent unchanged. Neither the interface nor the stub limits its range, so any Int,
     * including a negative one, is sent.
     */
    suspend fun setHttpLoggingVerbosity(value: Int)
    /**
     * Logging level and proxy type travel as free-form strings rather than enums, so nothing on
     * this side checks their spelling.
     */
    suspend fun setLoggingLevel(value: String)
    suspend fun setProxyType(value: String)
    suspend fun setProxyHost(value: String)
    /**
     * The port is an Int, like SettingsDto.proxyPort, and has no range check here; values such as
     * 0 or 70000 are sent as they are.
     */
    suspend fun setProxyPort(value: Int)
    suspend fun setProxyUsername(value: String)
    suspend fun setProxyPassword(value: String)
    suspend fun setProxyConfigurationUrl(value: String)
    /**
     * This method and setInstallLocation both take a path String and answer with a Boolean, so a
     * caller can validate a value first and then set the same value.
     */
    suspend fun validateInstallLocation(value: String): Boolean
    suspend fun setInstallLocation(value: String): Boolean
    /**
     * Takes no arguments and replies with Unit, so its call data is the throwException$rpcMethod
     * object.
     */
    suspend fun throwException()

    // Client-side stub that forwards every call through the RPC client.
    @Suppress("DEPRECATION")
    class `$rpcServiceStub`(internal val __rpc_stub_id: Long, internal val __rpc_client: RpcClient) : SettingsService {
        // Overrides the coroutineContext that SettingsService inherits through RemoteService. The
        // context is asked from the client once, at construction, for this stub's own id, so the
        // client must already be usable when the stub is created.
        override val coroutineContext: CoroutineContext = __rpc_client.provideStubContext(__rpc_stub_id)

        // Delegates to getEnvironmentInfoScopedClientCall instead of building an RpcCall here, and
        // returns its result as it is.
        override suspend fun getEnvironmentInfo(): EnvironmentDto {
            return getEnvironmentInfoScopedClientCall()
        }

        // Builds the call inline from four parts: Companion as the descriptor, the literal name
        // that is also its callableMap key, the argument-free singleton as data, and this stub's
        // id. The reply is decoded as EnvironmentDescriptorDto.
        override suspend fun getEnvironmentDescription(): EnvironmentDescriptorDto {
            return __rpc_client.call(RpcCall(Companion, "getEnvironmentDescription", `getEnvironmentDescription$rpcMethod`, __rpc_stub_id))
        }

        // Has the same reply type as getEnvironmentDescription, but is sent through
        // getMostRecentEnvironmentDescriptionScopedClientCall rather than an inline RpcCall.
        override suspend fun getMostRecentEnvironmentDescription(): EnvironmentDescriptorDto {
            return getMostRecentEnvironmentDescriptionScopedClientCall()
        }

        // The data object carries no arguments, and the reply is decoded as SettingsDto.
        override suspend fun getSettings(): SettingsDto {
            return __rpc_client.call(RpcCall(Companion, "getSettings", `getSettings$rpcMethod`, __rpc_stub_id))
        }

        // Passes value on to setAllowPatchesScopedClientCall. It is the only setter here that does
        // not build its RpcCall inline.
        override suspend fun setAllowPatches(value: Boolean) {
            return setAllowPatchesScopedClientCall(value)
        }

        // A new setInstantRollback$rpcMethod is created on each call to hold the Boolean. The
        // function returns, with no value, when client.call returns.
        override suspend fun setInstantRollback(value: Boolean) {
            return __rpc_client.call(RpcCall(Companion, "setInstantRollback", `setInstantRollback$rpcMethod`(value), __rpc_stub_id))
        }

        override suspend fun setUpdateAllAutomatically(value: Boolean) {
            return __rpc_client.call(RpcCall(Companion, "setUpdateAllAutomatically", `setUpdateAllAutomatically$rpcMethod`(value), __rpc_stub_id))
        }

        override suspend fun setUseStaging(value: Boolean) {
            return __rpc_client.call(RpcCall(Companion, "setUseStaging", `setUseStaging$rpcMethod`(value), __rpc_stub_id))
        }

        // The Int goes into the holder's value field; for example, setHttpLoggingVerbosity(3)
        // sends data whose asArray() is [3].
        override suspend fun setHttpLoggingVerbosity(value: Int) {
            return __rpc_client.call(RpcCall(Companion, "setHttpLoggingVerbosity", `setHttpLoggingVerbosity$rpcMethod`(value), __rpc_stub_id))
        }

        override suspend fun setLoggingLevel(value: String) {
            return __rpc_client.call(RpcCall(Companion, "setLoggingLevel", `setLoggingLevel$rpcMethod`(value), __rpc_stub_id))
        }

        override suspend fun setProxyType(value: String) {
            return __rpc_client.call(RpcCall(Companion, "setProxyType", `setProxyType$rpcMethod`(value), __rpc_stub_id))
        }

        override suspend fun setProxyHost(value: String) {
            return __rpc_client.call(RpcCall(Companion, "setProxyHost", `setProxyHost$rpcMethod`(value), __rpc_stub_id))
        }

        override suspend fun setProxyPort(value: Int) {
            return __rpc_client.call(RpcCall(Companion, "setProxyPort", `setProxyPort$rpcMethod`(value), __rpc_stub_id))
        }

        override suspend fun setProxyUsername(value: String) {
            return __rpc_client.call(RpcCall(Companion, "setProxyUsername", `setProxyUsername$rpcMethod`(value), __rpc_stub_id))
        }

        override suspend fun setProxyPassword(value: String) {
            return __rpc_client.call(RpcCall(Companion, "setProxyPassword", `setProxyPassword$rpcMethod`(value), __rpc_stub_id))
        }

        override suspend fun setProxyConfigurationUrl(value: String) {
            return __rpc_client.call(RpcCall(Companion, "setProxyConfigurationUrl", `setProxyConfigurationUrl$rpcMethod`(value), __rpc_stub_id))
        }

        // Unlike the setters, this method reads a Boolean back out of client.call.
        override suspend fun validateInstallLocation(value: String): Boolean {
            return __rpc_client.call(RpcCall(Companion, "validateInstallLocation", `validateInstallLocation$rpcMethod`(value), __rpc_stub_id))
        }

        override suspend fun setInstallLocation(value: String): Boolean {
            return __rpc_client.call(RpcCall(Companion, "setInstallLocation", `setInstallLocation$rpcMethod`(value), __rpc_stub_id))
        }

        // The stub catches nothing here or in any other method, so whatever client.call throws
        // reaches the caller.
        override suspend fun throwException() {
            return __rpc_client.call(RpcCall(Companion, "throwException", `throwException$rpcMethod`, __rpc_stub_id))
        }

        // The companion is the descriptor that every inline stub method passes as the first
        // RpcCall argument, and it is where createInstance and getCallable are reached.
        companion object : RpcServiceDescriptor<SettingsService> {
            /**
             * This is a string literal, so renaming or moving the interface does not update it; it
             * has to be changed by hand to keep naming the same service.
             */
            override val fqName: String = "com.jetbrains.toolbox.agentNetworkApi.settings.SettingsService"
            /**
             * The keys must equal the name strings that the stub methods send. Each RpcCallable
             * records the name, the $rpcMethod type, the reply type, an invokator, the parameters,
             * and a trailing flag that is false for every entry here. typeOf keeps full types, so
             * setProxyPort's one parameter is recorded as value of type Int and its reply as Unit.
             */
            private val callableMap: Map<String, RpcCallable<SettingsService>> = mapOf(
                "getEnvironmentInfo" to RpcCallable("getEnvironmentInfo", RpcType(typeOf<`getEnvironmentInfo$rpcMethod`>()), RpcType(typeOf<EnvironmentDto>()), GetEnvironmentInfoInvokator, arrayOf<RpcParameter>(), false),
                "getEnvironmentDescription" to RpcCallable("getEnvironmentDescription", RpcType(typeOf<`getEnvironmentDescription$rpcMethod`>()), RpcType(typeOf<EnvironmentDescriptorDto>()), GetEnvironmentDescriptionInvokator, arrayOf<RpcParameter>(), false),
                "getMostRecentEnvironmentDescription" to RpcCallable("getMostRecentEnvironmentDescription", RpcType(typeOf<`getMostRecentEnvironmentDescription$rpcMethod`>()), RpcType(typeOf<EnvironmentDescriptorDto>()), GetMostRecentEnvironmentDescriptionInvokator, arrayOf<RpcParameter>(), false),
                "getSettings" to RpcCallable("getSettings", RpcType(typeOf<`getSettings$rpcMethod`>()), RpcType(typeOf<SettingsDto>()), GetSettingsInvokator, arrayOf<RpcParameter>(), false),
                "setAllowPatches" to RpcCallable("setAllowPatches", RpcType(typeOf<`setAllowPatches$rpcMethod`>()), RpcType(typeOf<Unit>()), SetAllowPatchesInvokator, arrayOf(RpcParameter("value", RpcType(typeOf<Boolean>()))), false),
                "setInstantRollback" to RpcCallable("setInstantRollback", RpcType(typeOf<`setInstantRollback$rpcMethod`>()), RpcType(typeOf<Unit>()), SetInstantRollbackInvokator, arrayOf(RpcParameter("value", RpcType(typeOf<Boolean>()))), false),
                "setUpdateAllAutomatically" to RpcCallable("setUpdateAllAutomatically", RpcType(typeOf<`setUpdateAllAutomatically$rpcMethod`>()), RpcType(typeOf<Unit>()), SetUpdateAllAutomaticallyInvokator, arrayOf(RpcParameter("value", RpcType(typeOf<Boolean>()))), false),
                "setUseStaging" to RpcCallable("setUseStaging", RpcType(typeOf<`setUseStaging$rpcMethod`>()), RpcType(typeOf<Unit>()), SetUseStagingInvokator, arrayOf(RpcParameter("value", RpcType(typeOf<Boolean>()))), false),
                "setHttpLoggingVerbosity" to RpcCallable("setHttpLoggingVerbosity", RpcType(typeOf<`setHttpLoggingVerbosity$rpcMethod`>()), RpcType(typeOf<Unit>()), SetHttpLoggingVerbosityInvokator, arrayOf(RpcParameter("value", RpcType(typeOf<Int>()))), false),
                "setLoggingLevel" to RpcCallable("setLoggingLevel", RpcType(typeOf<`setLoggingLevel$rpcMethod`>()), RpcType(typeOf<Unit>()), SetLoggingLevelInvokator, arrayOf(RpcParameter("value", RpcType(typeOf<String>()))), false),
                "setProxyType" to RpcCallable("setProxyType", RpcType(typeOf<`setProxyType$rpcMethod`>()), RpcType(typeOf<Unit>()), SetProxyTypeInvokator, arrayOf(RpcParameter("value", RpcType(typeOf<String>()))), false),
                "setProxyHost" to RpcCallable("setProxyHost", RpcType(typeOf<`setProxyHost$rpcMethod`>()), RpcType(typeOf<Unit>()), SetProxyHostInvokator, arrayOf(RpcParameter("value", RpcType(typeOf<String>()))), false),
                "setProxyPort" to RpcCallable("setProxyPort", RpcType(typeOf<`setProxyPort$rpcMethod`>()), RpcType(typeOf<Unit>()), SetProxyPortInvokator, arrayOf(RpcParameter("value", RpcType(typeOf<Int>()))), false),
                "setProxyUsername" to RpcCallable("setProxyUsername", RpcType(typeOf<`setProxyUsername$rpcMethod`>()), RpcType(typeOf<Unit>()), SetProxyUsernameInvokator, arrayOf(RpcParameter("value", RpcType(typeOf<String>()))), false),
                "setProxyPassword" to RpcCallable("setProxyPassword", RpcType(typeOf<`setProxyPassword$rpcMethod`>()), RpcType(typeOf<Unit>()), SetProxyPasswordInvokator, arrayOf(RpcParameter("value", RpcType(typeOf<String>()))), false),
                "setProxyConfigurationUrl" to RpcCallable("setProxyConfigurationUrl", RpcType(typeOf<`setProxyConfigurationUrl$rpcMethod`>()), RpcType(typeOf<Unit>()), SetProxyConfigurationUrlInvokator, arrayOf(RpcParameter("value", RpcType(typeOf<String>()))), false),
                "validateInstallLocation" to RpcCallable("validateInstallLocation", RpcType(typeOf<`validateInstallLocation$rpcMethod`>()), RpcType(typeOf<Boolean>()), ValidateInstallLocationInvokator, arrayOf(RpcParameter("value", RpcType(typeOf<String>()))), false),
                "setInstallLocation" to RpcCallable("setInstallLocation", RpcType(typeOf<`setInstallLocation$rpcMethod`>()), RpcType(typeOf<Boolean>()), SetInstallLocationInvokator, arrayOf(RpcParameter("value", RpcType(typeOf<String>()))), false),
                "throwException" to RpcCallable("throwException", RpcType(typeOf<`throwException$rpcMethod`>()), RpcType(typeOf<Unit>()), ThrowExceptionInvokator, arrayOf<RpcParameter>(), false)
            )

            /**
             * Makes a new stub on every call and caches nothing; two calls with id 1 give two
             * distinct stubs that share id 1 and the same client.
             */
            override fun createInstance(serviceId: Long, client: RpcClient): SettingsService {
                return `$rpcServiceStub`(serviceId, client)
            }

            /**
             * Always returns an empty list, because the stub defines methods only and no deferred
             * fields.
             */
            override fun getFields(service: SettingsService): List<RpcDeferredField<*>> {
                return emptyList()
            }

            /**
             * A plain map lookup, so an unknown or misspelt name returns null rather than
             * throwing.
             */
            override fun getCallable(name: String): RpcCallable<SettingsService>? {
                return callableMap[name]
            }
        }

        // Argument-free calls use a serializable object, so one instance is shared and asArray
        // returns an empty array.
        @Serializable
        object `getEnvironmentInfo$rpcMethod` : RpcMethodClass {
            override fun asArray(): Array<Any> = emptyArray<Any>()
        }

        @Serializable
        object `getEnvironmentDescription$rpcMethod` : RpcMethodClass {
            override fun asArray(): Array<Any> = emptyArray<Any>()
        }

        @Serializable
        object `getMostRecentEnvironmentDescription$rpcMethod` : RpcMethodClass {
            override fun asArray(): Array<Any> = emptyArray<Any>()
        }

        @Serializable
        object `getSettings$rpcMethod` : RpcMethodClass {
            override fun asArray(): Array<Any> = emptyArray<Any>()
        }

        // Calls with arguments use a class whose constructor fields mirror the method's parameters
        // in order. asArray returns them in that order, which here is the single Boolean.
        @Serializable
        class `setAllowPatches$rpcMethod`(val value: Boolean) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(value)
        }

        @Serializable
        class `setInstantRollback$rpcMethod`(val value: Boolean) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(value)
        }

        @Serializable
        class `setUpdateAllAutomatically$rpcMethod`(val value: Boolean) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(value)
        }

        @Serializable
        class `setUseStaging$rpcMethod`(val value: Boolean) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(value)
        }

        // Holds the Int exactly as it was passed; for value 5, asArray() gives the one-element
        // array [5].
        @Serializable
        class `setHttpLoggingVerbosity$rpcMethod`(val value: Int) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(value)
        }

        @Serializable
        class `setLoggingLevel$rpcMethod`(val value: String) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(value)
        }

        @Serializable
        class `setProxyType$rpcMethod`(val value: String) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(value)
        }

        @Serializable
        class `setProxyHost$rpcMethod`(val value: String) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(value)
        }

        @Serializable
        class `setProxyPort$rpcMethod`(val value: Int) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(value)
        }

        @Serializable
        class `setProxyUsername$rpcMethod`(val value: String) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(value)
        }

        @Serializable
        class `setProxyPassword$rpcMethod`(val value: String) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(value)
        }

        @Serializable
        class `setProxyConfigurationUrl$rpcMethod`(val value: String) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(value)
        }

        // Has the same String-carrying shape as setInstallLocation$rpcMethod; the two differ only
        // in type name and in the call name sent with them.
        @Serializable
        class `validateInstallLocation$rpcMethod`(val value: String) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(value)
        }

        @Serializable
        class `setInstallLocation$rpcMethod`(val value: String) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(value)
        }

        @Serializable
        object `throwException$rpcMethod` : RpcMethodClass {
            override fun asArray(): Array<Any> = emptyArray<Any>()
        }
    }
}
