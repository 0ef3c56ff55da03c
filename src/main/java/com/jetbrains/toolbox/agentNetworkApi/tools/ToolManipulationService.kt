/*
 * Declares the RPC service for checking, changing and querying tools, together with the client
 * stub that sends each call through an RpcClient. Inline stub methods build an RpcCall from the
 * method name, a serializable $rpcMethod argument holder and the stub's id. Other stub methods
 * delegate to package-level functions imported under ClientCall aliases, such as the explored
 * extension at the end of the file. The companion is the RpcServiceDescriptor: createInstance
 * binds an id and a client, and getCallable looks up callableMap by the same names the stub sends.
 * This interface does not extend RemoteService, so unlike SettingsService its stub carries no
 * coroutine context.
 */
package com.jetbrains.toolbox.agentNetworkApi.tools

import com.jetbrains.toolbox.BuildNumber
import com.jetbrains.toolbox.agentNetworkApi.tools.dto.PreInstallCheckResultDto
import com.jetbrains.toolbox.agentNetworkApi.tools.dto.RemoteChannelId
import com.jetbrains.toolbox.agentNetworkApi.tools.dto.ToolDescriptionDto
import com.jetbrains.toolbox.feed.ApplicationType
import com.jetbrains.toolbox.tools.model.AvailableVersions
import kotlinx.coroutines.runBlocking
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
import kotlin.reflect.typeOf
import com.jetbrains.toolbox.agentNetworkApi.tools.canDowngrade as canDowngradeClientCall
import com.jetbrains.toolbox.agentNetworkApi.tools.explored as exploredClientCall
import com.jetbrains.toolbox.agentNetworkApi.tools.getLatestAvailableVersions as getLatestAvailableVersionsClientCall
import com.jetbrains.toolbox.agentNetworkApi.tools.getLatestOrderedInstalledTools as getLatestOrderedInstalledToolsClientCall
import com.jetbrains.toolbox.agentNetworkApi.tools.getToolInfo as getToolInfoClientCall
import com.jetbrains.toolbox.agentNetworkApi.tools.install as installClientCall
import com.jetbrains.toolbox.agentNetworkApi.tools.resolveToolId as resolveToolIdClientCall
import com.jetbrains.toolbox.agentNetworkApi.tools.revealed as revealedClientCall
import com.jetbrains.toolbox.agentNetworkApi.tools.skipUpdate as skipUpdateClientCall
import com.jetbrains.toolbox.agentNetworkApi.tools.uninstall as uninstallClientCall

/**
 * Each method here is one remote operation, named by its method name. The can* checks take the
 * same key as the action they guard: toolId for install, channelId for the others.
 */
@Rpc
interface ToolManipulationService {

    /**
     * The version arguments may be null here, but install requires both, so a caller must have
     * concrete values before installing.
     */
    suspend fun canInstall(toolId: String, stableVersionName: String?, latestBuildNumber: String?): Boolean

    /**
     * Channel ids arrive here as a plain String, while the query methods further down take
     * RemoteChannelId. These are separate types, and the compiler does not convert between them.
     */
    suspend fun canUpdate(channelId: String): Boolean

    /**
     * A Boolean check keyed by a String channelId, with the same shape as canUpdate.
     */
    suspend fun canUpdateToSkipped(channelId: String): Boolean

    suspend fun canUninstall(channelId: String): Boolean

    /**
     * This is the one check whose reply is a PreInstallCheckResultDto rather than a Boolean, so
     * callers read a result object instead of a yes or no.
     */
    suspend fun canDowngrade(channelId: String): PreInstallCheckResultDto

    /**
     * Unlike canInstall's version arguments, all four arguments here are non-null. isUnmanaged is
     * sent as the fourth element of the call data.
     */
    suspend fun install(
        toolId: String,
        stableVersionName: String,
        latestBuildNumber: String,
        isUnmanaged: Boolean
    )

    /**
     * Each action from here to cancel takes one String channelId and replies with Unit. In the
     * stub, only uninstall goes through a ClientCall alias; the rest build their RpcCall inline.
     */
    suspend fun update(channelId: String)

    suspend fun updateToSkipped(channelId: String)

    suspend fun uninstall(channelId: String)

    suspend fun downgrade(channelId: String)

    suspend fun cancel(channelId: String)

    /**
     * This is the only member that is not suspending.
     */
    fun findInstalledTool(toolId: String, versionName: String, buildNumber: String): ToolRemoteApi

    /**
     * toolId is a String here, while revealed takes an ApplicationType, so callers need a
     * different id form for each of the two.
     */
    suspend fun explored(toolId: String)

    /**
     * Returns the same AvailableVersions type as getAvailableVersions, but is keyed by a String
     * toolId instead of an ApplicationType.
     */
    suspend fun getLatestAvailableVersions(toolId: String): AvailableVersions

    /**
     * The reply is a map keyed by RemoteChannelId. typeOf records both type arguments in the
     * descriptor, so RemoteChannelId has to be serializable as a map key.
     */
    suspend fun getAutoUpdates(): Map<RemoteChannelId, Boolean>

    /**
     * The reply is nullable, and the descriptor records it as ToolDescriptionDto?, so callers must
     * handle null.
     */
    suspend fun getAvailableToolBuild(toolId: ApplicationType, versionName: String, buildNumber: String): ToolDescriptionDto?

    suspend fun getAvailableTool(toolId: ApplicationType): ToolDescriptionDto?

    suspend fun getAvailableToolsList(): List<ToolDescriptionDto>

    suspend fun getAvailableVersions(toolId: ApplicationType): AvailableVersions

    /**
     * Keyed by RemoteChannelId, and nullable like getAvailableToolBuild.
     */
    suspend fun getInstalledTool(channelId: RemoteChannelId): ToolDescriptionDto?

    suspend fun getInstalledToolsNumber(toolId: ApplicationType): Int

    /**
     * The pairs come back in the order the reply carries them; neither this interface nor the stub
     * sorts them.
     */
    suspend fun getLatestOrderedInstalledTools(toolId: ApplicationType): List<Pair<RemoteChannelId, ToolDescriptionDto>>

    /**
     * Has the same types as getLatestOrderedInstalledTools, but the stub sends it inline rather
     * than through an alias.
     */
    suspend fun getOrderedInstalledTools(toolId: ApplicationType): List<Pair<RemoteChannelId, ToolDescriptionDto>>

    /**
     * Has the same Map<RemoteChannelId, Boolean> type as getAutoUpdates, so only the call name
     * tells the two apart.
     */
    suspend fun getToolFreshness(): Map<RemoteChannelId, Boolean>

    /**
     * The Pair is non-null, so unlike getInstalledTool there is no null reply at the type level.
     * BuildNumber wraps a single String.
     */
    suspend fun getToolInfo(channelId: RemoteChannelId): Pair<ApplicationType, BuildNumber>

    suspend fun getWhatsNew(channelId: RemoteChannelId): String?

    suspend fun resolveToolId(productCode: String): ApplicationType?

    suspend fun revealed(toolId: ApplicationType)

    /**
     * buildNumber is a raw String here, not the BuildNumber wrapper that getToolInfo returns.
     */
    suspend fun skipUpdate(channelId: RemoteChannelId, buildNumber: String)

    /**
     * Takes no arguments. The stub sends it through UpdateAllClientCall rather than through a
     * function alias.
     */
    suspend fun updateAll()

    // Client-side stub that forwards every call through the RPC client.
    @Suppress("DEPRECATION")
    class `$rpcServiceStub`(internal val __rpc_stub_id: Long, internal val __rpc_client: RpcClient) : ToolManipulationService {
        // Nullable version arguments are passed through as given, so canInstall("t", null, null)
        // sends data whose asArray() is [t, null, null].
        override suspend fun canInstall(toolId: String, stableVersionName: String?, latestBuildNumber: String?): Boolean {
            return __rpc_client.call(RpcCall(Companion, "canInstall", `canInstall$rpcMethod`(toolId, stableVersionName, latestBuildNumber), __rpc_stub_id))
        }

        // An inline call: the name literal equals the callableMap key, a new argument holder is
        // built, this stub's id is attached, and the reply is decoded as a Boolean.
        override suspend fun canUpdate(channelId: String): Boolean {
            return __rpc_client.call(RpcCall(Companion, "canUpdate", `canUpdate$rpcMethod`(channelId), __rpc_stub_id))
        }

        override suspend fun canUpdateToSkipped(channelId: String): Boolean {
            return __rpc_client.call(RpcCall(Companion, "canUpdateToSkipped", `canUpdateToSkipped$rpcMethod`(channelId), __rpc_stub_id))
        }

        override suspend fun canUninstall(channelId: String): Boolean {
            return __rpc_client.call(RpcCall(Companion, "canUninstall", `canUninstall$rpcMethod`(channelId), __rpc_stub_id))
        }

        // Delegates to the package function imported as canDowngradeClientCall. The alias keeps
        // the call from resolving to this member itself.
        override suspend fun canDowngrade(channelId: String): PreInstallCheckResultDto {
            return canDowngradeClientCall(channelId)
        }

        // Forwards all four arguments, in order, to installClientCall.
        override suspend fun install(toolId: String, stableVersionName: String, latestBuildNumber: String, isUnmanaged: Boolean) {
            return installClientCall(toolId, stableVersionName, latestBuildNumber, isUnmanaged)
        }

        override suspend fun update(channelId: String) {
            return __rpc_client.call(RpcCall(Companion, "update", `update$rpcMethod`(channelId), __rpc_stub_id))
        }

        override suspend fun updateToSkipped(channelId: String) {
            return __rpc_client.call(RpcCall(Companion, "updateToSkipped", `updateToSkipped$rpcMethod`(channelId), __rpc_stub_id))
        }

        // Forwards to uninstallClientCall, unlike the other channel actions, which call
        // client.call directly.
        override suspend fun uninstall(channelId: String) {
            return uninstallClientCall(channelId)
        }

        override suspend fun downgrade(channelId: String) {
            return __rpc_client.call(RpcCall(Companion, "downgrade", `downgrade$rpcMethod`(channelId), __rpc_stub_id))
        }

        override suspend fun cancel(channelId: String) {
            return __rpc_client.call(RpcCall(Companion, "cancel", `cancel$rpcMethod`(channelId), __rpc_stub_id))
        }

        // runBlocking rethrows any exception from client.call to the caller unchanged. The reply
        // type recorded for this method in callableMap is ToolRemoteApi.
        override fun findInstalledTool(toolId: String, versionName: String, buildNumber: String): ToolRemoteApi {
            // Not suspending, so it blocks until the reply arrives.
            return runBlocking { __rpc_client.call(RpcCall(Companion, "findInstalledTool", `findInstalledTool$rpcMethod`(toolId, versionName, buildNumber), __rpc_stub_id)) }
        }

        // Calls the extension at the end of this file through its alias. A bare explored(toolId)
        // here would pick this member again, because members win over extensions, and it would
        // recurse without end.
        override suspend fun explored(toolId: String) {
            return exploredClientCall(toolId)
        }

        // Forwards to getLatestAvailableVersionsClientCall and returns its AvailableVersions.
        override suspend fun getLatestAvailableVersions(toolId: String): AvailableVersions {
            return getLatestAvailableVersionsClientCall(toolId)
        }

        // Takes no arguments, so it passes the shared getAutoUpdates$rpcMethod object instead of
        // constructing a holder.
        override suspend fun getAutoUpdates(): Map<RemoteChannelId, Boolean> {
            return __rpc_client.call(RpcCall(Companion, "getAutoUpdates", `getAutoUpdates$rpcMethod`, __rpc_stub_id))
        }

        // Packs three arguments in declaration order: toolId, versionName, buildNumber.
        override suspend fun getAvailableToolBuild(toolId: ApplicationType, versionName: String, buildNumber: String): ToolDescriptionDto? {
            return __rpc_client.call(RpcCall(Companion, "getAvailableToolBuild", `getAvailableToolBuild$rpcMethod`(toolId, versionName, buildNumber), __rpc_stub_id))
        }

        override suspend fun getAvailableTool(toolId: ApplicationType): ToolDescriptionDto? {
            return __rpc_client.call(RpcCall(Companion, "getAvailableTool", `getAvailableTool$rpcMethod`(toolId), __rpc_stub_id))
        }

        override suspend fun getAvailableToolsList(): List<ToolDescriptionDto> {
            return __rpc_client.call(RpcCall(Companion, "getAvailableToolsList", `getAvailableToolsList$rpcMethod`, __rpc_stub_id))
        }

        override suspend fun getAvailableVersions(toolId: ApplicationType): AvailableVersions {
            return __rpc_client.call(RpcCall(Companion, "getAvailableVersions", `getAvailableVersions$rpcMethod`(toolId), __rpc_stub_id))
        }

        override suspend fun getInstalledTool(channelId: RemoteChannelId): ToolDescriptionDto? {
            return __rpc_client.call(RpcCall(Companion, "getInstalledTool", `getInstalledTool$rpcMethod`(channelId), __rpc_stub_id))
        }

        override suspend fun getInstalledToolsNumber(toolId: ApplicationType): Int {
            return __rpc_client.call(RpcCall(Companion, "getInstalledToolsNumber", `getInstalledToolsNumber$rpcMethod`(toolId), __rpc_stub_id))
        }

        // Forwards to getLatestOrderedInstalledToolsClientCall, while its sibling
        // getOrderedInstalledTools builds its RpcCall inline.
        override suspend fun getLatestOrderedInstalledTools(toolId: ApplicationType): List<Pair<RemoteChannelId, ToolDescriptionDto>> {
            return getLatestOrderedInstalledToolsClientCall(toolId)
        }

        override suspend fun getOrderedInstalledTools(toolId: ApplicationType): List<Pair<RemoteChannelId, ToolDescriptionDto>> {
            return __rpc_client.call(RpcCall(Companion, "getOrderedInstalledTools", `getOrderedInstalledTools$rpcMethod`(toolId), __rpc_stub_id))
        }

        override suspend fun getToolFreshness(): Map<RemoteChannelId, Boolean> {
            return __rpc_client.call(RpcCall(Companion, "getToolFreshness", `getToolFreshness$rpcMethod`, __rpc_stub_id))
        }

        override suspend fun getToolInfo(channelId: RemoteChannelId): Pair<ApplicationType, BuildNumber> {
            return getToolInfoClientCall(channelId)
        }

        override suspend fun getWhatsNew(channelId: RemoteChannelId): String? {
            return __rpc_client.call(RpcCall(Companion, "getWhatsNew", `getWhatsNew$rpcMethod`(channelId), __rpc_stub_id))
        }

        // Delegates through the resolveToolIdClientCall alias and returns its nullable
        // ApplicationType as it is.
        override suspend fun resolveToolId(productCode: String): ApplicationType? {
            return resolveToolIdClientCall(productCode)
        }

        override suspend fun revealed(toolId: ApplicationType) {
            return revealedClientCall(toolId)
        }

        // Forwards both arguments, RemoteChannelId first, to skipUpdateClientCall.
        override suspend fun skipUpdate(channelId: RemoteChannelId, buildNumber: String) {
            return skipUpdateClientCall(channelId, buildNumber)
        }

        // Builds an UpdateAllClientCall around this stub and calls it at once; the trailing ()
        // goes to that object's invoke operator.
        override suspend fun updateAll() {
            return UpdateAllClientCall(this)()
        }

        // The descriptor that every inline stub method passes as the first RpcCall argument.
        companion object : RpcServiceDescriptor<ToolManipulationService> {
            /**
             * A literal name, so it does not follow a rename or move of the interface.
             */
            override val fqName: String = "com.jetbrains.toolbox.agentNetworkApi.tools.ToolManipulationService"
            /**
             * The keys match the name strings that the stub sends. The trailing flag is true only
             * for findInstalledTool, the one non-suspending member, and false for every other
             * entry. typeOf keeps nullability and generics: canInstall records toolId as String
             * and its two version parameters as String?, and getOrderedInstalledTools records
             * List<Pair<RemoteChannelId, ToolDescriptionDto>> as its reply.
             */
            private val callableMap: Map<String, RpcCallable<ToolManipulationService>> = mapOf(
                "canInstall" to RpcCallable("canInstall", RpcType(typeOf<`canInstall$rpcMethod`>()), RpcType(typeOf<Boolean>()), CanInstallInvokator, arrayOf(RpcParameter("toolId", RpcType(typeOf<String>())), RpcParameter("stableVersionName", RpcType(typeOf<String?>())), RpcParameter("latestBuildNumber", RpcType(typeOf<String?>()))), false),
                "canUpdate" to RpcCallable("canUpdate", RpcType(typeOf<`canUpdate$rpcMethod`>()), RpcType(typeOf<Boolean>()), CanUpdateInvokator, arrayOf(RpcParameter("channelId", RpcType(typeOf<String>()))), false),
                "canUpdateToSkipped" to RpcCallable("canUpdateToSkipped", RpcType(typeOf<`canUpdateToSkipped$rpcMethod`>()), RpcType(typeOf<Boolean>()), CanUpdateToSkippedInvokator, arrayOf(RpcParameter("channelId", RpcType(typeOf<String>()))), false),
                "canUninstall" to RpcCallable("canUninstall", RpcType(typeOf<`canUninstall$rpcMethod`>()), RpcType(typeOf<Boolean>()), CanUninstallInvokator, arrayOf(RpcParameter("channelId", RpcType(typeOf<String>()))), false),
                "canDowngrade" to RpcCallable("canDowngrade", RpcType(typeOf<`canDowngrade$rpcMethod`>()), RpcType(typeOf<PreInstallCheckResultDto>()), CanDowngradeInvokator, arrayOf(RpcParameter("channelId", RpcType(typeOf<String>()))), false),
                "install" to RpcCallable("install", RpcType(typeOf<`install$rpcMethod`>()), RpcType(typeOf<Unit>()), InstallInvokator, arrayOf(RpcParameter("toolId", RpcType(typeOf<String>())), RpcParameter("stableVersionName", RpcType(typeOf<String>())), RpcParameter("latestBuildNumber", RpcType(typeOf<String>())), RpcParameter("isUnmanaged", RpcType(typeOf<Boolean>()))), false),
                "update" to RpcCallable("update", RpcType(typeOf<`update$rpcMethod`>()), RpcType(typeOf<Unit>()), UpdateInvokator, arrayOf(RpcParameter("channelId", RpcType(typeOf<String>()))), false),
                "updateToSkipped" to RpcCallable("updateToSkipped", RpcType(typeOf<`updateToSkipped$rpcMethod`>()), RpcType(typeOf<Unit>()), UpdateToSkippedInvokator, arrayOf(RpcParameter("channelId", RpcType(typeOf<String>()))), false),
                "uninstall" to RpcCallable("uninstall", RpcType(typeOf<`uninstall$rpcMethod`>()), RpcType(typeOf<Unit>()), UninstallInvokator, arrayOf(RpcParameter("channelId", RpcType(typeOf<String>()))), false),
                "downgrade" to RpcCallable("downgrade", RpcType(typeOf<`downgrade$rpcMethod`>()), RpcType(typeOf<Unit>()), DowngradeInvokator, arrayOf(RpcParameter("channelId", RpcType(typeOf<String>()))), false),
                "cancel" to RpcCallable("cancel", RpcType(typeOf<`cancel$rpcMethod`>()), RpcType(typeOf<Unit>()), CancelInvokator, arrayOf(RpcParameter("channelId", RpcType(typeOf<String>()))), false),
                "findInstalledTool" to RpcCallable("findInstalledTool", RpcType(typeOf<`findInstalledTool$rpcMethod`>()), RpcType(typeOf<ToolRemoteApi>()), FindInstalledToolInvokator, arrayOf(RpcParameter("toolId", RpcType(typeOf<String>())), RpcParameter("versionName", RpcType(typeOf<String>())), RpcParameter("buildNumber", RpcType(typeOf<String>()))), true),
                "explored" to RpcCallable("explored", RpcType(typeOf<`explored$rpcMethod`>()), RpcType(typeOf<Unit>()), ExploredInvokator, arrayOf(RpcParameter("toolId", RpcType(typeOf<String>()))), false),
                "getLatestAvailableVersions" to RpcCallable("getLatestAvailableVersions", RpcType(typeOf<`getLatestAvailableVersions$rpcMethod`>()), RpcType(typeOf<AvailableVersions>()), GetLatestAvailableVersionsInvokator, arrayOf(RpcParameter("toolId", RpcType(typeOf<String>()))), false),
                "getAutoUpdates" to RpcCallable("getAutoUpdates", RpcType(typeOf<`getAutoUpdates$rpcMethod`>()), RpcType(typeOf<Map<RemoteChannelId, Boolean>>()), GetAutoUpdatesInvokator, arrayOf<RpcParameter>(), false),
                "getAvailableToolBuild" to RpcCallable("getAvailableToolBuild", RpcType(typeOf<`getAvailableToolBuild$rpcMethod`>()), RpcType(typeOf<ToolDescriptionDto?>()), GetAvailableToolBuildInvokator, arrayOf(RpcParameter("toolId", RpcType(typeOf<ApplicationType>())), RpcParameter("versionName", RpcType(typeOf<String>())), RpcParameter("buildNumber", RpcType(typeOf<String>()))), false),
                "getAvailableTool" to RpcCallable("getAvailableTool", RpcType(typeOf<`getAvailableTool$rpcMethod`>()), RpcType(typeOf<ToolDescriptionDto?>()), GetAvailableToolInvokator, arrayOf(RpcParameter("toolId", RpcType(typeOf<ApplicationType>()))), false),
                "getAvailableToolsList" to RpcCallable("getAvailableToolsList", RpcType(typeOf<`getAvailableToolsList$rpcMethod`>()), RpcType(typeOf<List<ToolDescriptionDto>>()), GetAvailableToolsListInvokator, arrayOf<RpcParameter>(), false),
                "getAvailableVersions" to RpcCallable("getAvailableVersions", RpcType(typeOf<`getAvailableVersions$rpcMethod`>()), RpcType(typeOf<AvailableVersions>()), GetAvailableVersionsInvokator, arrayOf(RpcParameter("toolId", RpcType(typeOf<ApplicationType>()))), false),
                "getInstalledTool" to RpcCallable("getInstalledTool", RpcType(typeOf<`getInstalledTool$rpcMethod`>()), RpcType(typeOf<ToolDescriptionDto?>()), GetInstalledToolInvokator, arrayOf(RpcParameter("channelId", RpcType(typeOf<RemoteChannelId>()))), false),
                "getInstalledToolsNumber" to RpcCallable("getInstalledToolsNumber", RpcType(typeOf<`getInstalledToolsNumber$rpcMethod`>()), RpcType(typeOf<Int>()), GetInstalledToolsNumberInvokator, arrayOf(RpcParameter("toolId", RpcType(typeOf<ApplicationType>()))), false),
                "getLatestOrderedInstalledTools" to RpcCallable("getLatestOrderedInstalledTools", RpcType(typeOf<`getLatestOrderedInstalledTools$rpcMethod`>()), RpcType(typeOf<List<Pair<RemoteChannelId, ToolDescriptionDto>>>()), GetLatestOrderedInstalledToolsInvokator, arrayOf(RpcParameter("toolId", RpcType(typeOf<ApplicationType>()))), false),
                "getOrderedInstalledTools" to RpcCallable("getOrderedInstalledTools", RpcType(typeOf<`getOrderedInstalledTools$rpcMethod`>()), RpcType(typeOf<List<Pair<RemoteChannelId, ToolDescriptionDto>>>()), GetOrderedInstalledToolsInvokator, arrayOf(RpcParameter("toolId", RpcType(typeOf<ApplicationType>()))), false),
                "getToolFreshness" to RpcCallable("getToolFreshness", RpcType(typeOf<`getToolFreshness$rpcMethod`>()), RpcType(typeOf<Map<RemoteChannelId, Boolean>>()), GetToolFreshnessInvokator, arrayOf<RpcParameter>(), false),
                "getToolInfo" to RpcCallable("getToolInfo", RpcType(typeOf<`getToolInfo$rpcMethod`>()), RpcType(typeOf<Pair<ApplicationType, BuildNumber>>()), GetToolInfoInvokator, arrayOf(RpcParameter("channelId", RpcType(typeOf<RemoteChannelId>()))), false),
                "getWhatsNew" to RpcCallable("getWhatsNew", RpcType(typeOf<`getWhatsNew$rpcMethod`>()), RpcType(typeOf<String?>()), GetWhatsNewInvokator, arrayOf(RpcParameter("channelId", RpcType(typeOf<RemoteChannelId>()))), false),
                "resolveToolId" to RpcCallable("resolveToolId", RpcType(typeOf<`resolveToolId$rpcMethod`>()), RpcType(typeOf<ApplicationType?>()), ResolveToolIdInvokator, arrayOf(RpcParameter("productCode", RpcType(typeOf<String>()))), false),
                "revealed" to RpcCallable("revealed", RpcType(typeOf<`revealed$rpcMethod`>()), RpcType(typeOf<Unit>()), RevealedInvokator, arrayOf(RpcParameter("toolId", RpcType(typeOf<ApplicationType>()))), false),
                "skipUpdate" to RpcCallable("skipUpdate", RpcType(typeOf<`skipUpdate$rpcMethod`>()), RpcType(typeOf<Unit>()), SkipUpdateInvokator, arrayOf(RpcParameter("channelId", RpcType(typeOf<RemoteChannelId>())), RpcParameter("buildNumber", RpcType(typeOf<String>()))), false),
                "updateAll" to RpcCallable("updateAll", RpcType(typeOf<`updateAll$rpcMethod`>()), RpcType(typeOf<Unit>()), UpdateAllInvokator, arrayOf<RpcParameter>(), false)
            )

            /**
             * Builds a new stub on every call, bound to the given serviceId and client, with
             * nothing cached.
             */
            override fun createInstance(serviceId: Long, client: RpcClient): ToolManipulationService {
                return `$rpcServiceStub`(serviceId, client)
            }

            /**
             * Always returns an empty list, because the stub declares no deferred fields.
             */
            override fun getFields(service: ToolManipulationService): List<RpcDeferredField<*>> {
                return emptyList()
            }

            /**
             * Returns null for any name that is not in callableMap, with no exception.
             */
            override fun getCallable(name: String): RpcCallable<ToolManipulationService>? {
                return callableMap[name]
            }
        }

        // This is the only holder here with nullable fields, so its asArray is typed Array<Any?>
        // rather than Array<Any>.
        @Serializable
        class `canInstall$rpcMethod`(val toolId: String, val stableVersionName: String?, val latestBuildNumber: String?) : RpcMethodClass {
            override fun asArray(): Array<Any?> = arrayOf(toolId, stableVersionName, latestBuildNumber)
        }

        @Serializable
        class `canUpdate$rpcMethod`(val channelId: String) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(channelId)
        }

        @Serializable
        class `canUpdateToSkipped$rpcMethod`(val channelId: String) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(channelId)
        }

        @Serializable
        class `canUninstall$rpcMethod`(val channelId: String) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(channelId)
        }

        @Serializable
        class `canDowngrade$rpcMethod`(val channelId: String) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(channelId)
        }

        // The field order toolId, stableVersionName, latestBuildNumber, isUnmanaged must match
        // both install's parameters and the RpcParameter array in callableMap. asArray returns the
        // fields in that order.
        @Serializable
        class `install$rpcMethod`(val toolId: String, val stableVersionName: String, val latestBuildNumber: String, val isUnmanaged: Boolean) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(toolId, stableVersionName, latestBuildNumber, isUnmanaged)
        }

        @Serializable
        class `update$rpcMethod`(val channelId: String) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(channelId)
        }

        @Serializable
        class `updateToSkipped$rpcMethod`(val channelId: String) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(channelId)
        }

        @Serializable
        class `uninstall$rpcMethod`(val channelId: String) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(channelId)
        }

        @Serializable
        class `downgrade$rpcMethod`(val channelId: String) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(channelId)
        }

        @Serializable
        class `cancel$rpcMethod`(val channelId: String) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(channelId)
        }

        // Holds findInstalledTool's three strings. It is constructed inside runBlocking like any
        // other holder.
        @Serializable
        class `findInstalledTool$rpcMethod`(val toolId: String, val versionName: String, val buildNumber: String) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(toolId, versionName, buildNumber)
        }

        @Serializable
        class `explored$rpcMethod`(val toolId: String) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(toolId)
        }

        @Serializable
        class `getLatestAvailableVersions$rpcMethod`(val toolId: String) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(toolId)
        }

        // Argument-free calls use objects, not classes, so a single instance serves every call.
        @Serializable
        object `getAutoUpdates$rpcMethod` : RpcMethodClass {
            override fun asArray(): Array<Any> = emptyArray<Any>()
        }

        // ApplicationType appears as a field, so under @Serializable it needs a serializer for
        // this class to compile.
        @Serializable
        class `getAvailableToolBuild$rpcMethod`(val toolId: ApplicationType, val versionName: String, val buildNumber: String) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(toolId, versionName, buildNumber)
        }

        @Serializable
        class `getAvailableTool$rpcMethod`(val toolId: ApplicationType) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(toolId)
        }

        @Serializable
        object `getAvailableToolsList$rpcMethod` : RpcMethodClass {
            override fun asArray(): Array<Any> = emptyArray<Any>()
        }

        @Serializable
        class `getAvailableVersions$rpcMethod`(val toolId: ApplicationType) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(toolId)
        }

        // RemoteChannelId has the same requirement: it must be serializable to appear as a field
        // here.
        @Serializable
        class `getInstalledTool$rpcMethod`(val channelId: RemoteChannelId) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(channelId)
        }

        @Serializable
        class `getInstalledToolsNumber$rpcMethod`(val toolId: ApplicationType) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(toolId)
        }

        @Serializable
        class `getLatestOrderedInstalledTools$rpcMethod`(val toolId: ApplicationType) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(toolId)
        }

        @Serializable
        class `getOrderedInstalledTools$rpcMethod`(val toolId: ApplicationType) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(toolId)
        }

        @Serializable
        object `getToolFreshness$rpcMethod` : RpcMethodClass {
            override fun asArray(): Array<Any> = emptyArray<Any>()
        }

        @Serializable
        class `getToolInfo$rpcMethod`(val channelId: RemoteChannelId) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(channelId)
        }

        @Serializable
        class `getWhatsNew$rpcMethod`(val channelId: RemoteChannelId) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(channelId)
        }

        @Serializable
        class `resolveToolId$rpcMethod`(val productCode: String) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(productCode)
        }

        @Serializable
        class `revealed$rpcMethod`(val toolId: ApplicationType) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(toolId)
        }

        // Has two fields, channelId then buildNumber, so for (c, "b") asArray returns [c, "b"].
        @Serializable
        class `skipUpdate$rpcMethod`(val channelId: RemoteChannelId, val buildNumber: String) : RpcMethodClass {
            override fun asArray(): Array<Any> = arrayOf(channelId, buildNumber)
        }

        // The argument-free holder for updateAll; its asArray is empty.
        @Serializable
        object `updateAll$rpcMethod` : RpcMethodClass {
            override fun asArray(): Array<Any> = emptyArray<Any>()
        }
    }
}

/**
 * As an internal extension on the stub, it can read the internal __rpc_client and __rpc_stub_id
 * from within this module. Naming the stub class as the first RpcCall argument refers to its
 * companion object, the same descriptor that the member methods pass.
 */
internal suspend fun ToolManipulationService.`$rpcServiceStub`.explored(toolId: String) {
    // The call name must match the method name exactly. Unit is the expected reply because
    // explored returns nothing.
    this.__rpc_client.call<Unit>(
        RpcCall(
            ToolManipulationService.`$rpcServiceStub`,
            "explored",
            ToolManipulationService.`$rpcServiceStub`.`explored$rpcMethod`(toolId),
            this.__rpc_stub_id
        )
    )
}
