/*
 * Holds one process-wide set of custom-block global variables, a map updater built on them, and a
 * web view cache configured with the build's deep link domains. Device height goes into the
 * globals' device state, while the updater's variable map StateFlow and background job are exposed
 * as they are.
 */
package co.belvirex.app.dashboard.utils.helpers

import co.belvirex.app.utils.customblock.CustomBlockGlobalVariables
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.commondomain.customblock.VariableMapUpdater
import co.belvirex.commondomain.utils.BackgroundJob
import co.belvirex.commonui.helpers.CustomBlockWebViewCache
import kotlinx.coroutines.flow.StateFlow

object DashboardCustomBlockCache: DashboardCustomBlockCacheInterface {
    private val customBlockGlobalVariables = CustomBlockGlobalVariables()
    /**
     * This must stay after customBlockGlobalVariables, because object properties initialize in
     * declaration order and this line reads its variables.
     */
    private val variablesUpdater = VariableMapUpdater(customBlockGlobalVariables.variables)
    private val customBlockWebViewCache = CustomBlockWebViewCache(BuildConfigUtil().deepLinkDomains)

    override val variablesUpdateJob: BackgroundJob = variablesUpdater.backgroundJob

    override val variables: StateFlow<Map<String, Any>> = variablesUpdater.variableMapStateFlow

    override fun setDeviceHeight(height: Float) {
        customBlockGlobalVariables.deviceStateFlow.setHeight(height)
    }

    override fun getWebViewCache(): CustomBlockWebViewCache {
        return customBlockWebViewCache
    }
}
