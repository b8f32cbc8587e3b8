/*
 * Keeps custom block state for a blocks page: a web view cache created on first read, and a
 * variables map exposed as a StateFlow. The map comes from a VariableMapUpdater fed by global
 * variables, and setDeviceHeight writes the height into those globals. clear() empties the updater
 * and the web view cache, then drops the cache so the next webViewCache read builds a new one.
 */
package co.belvirex.app.blockspage.cache

import co.belvirex.app.blockspage.di.BlocksPageCacheInterface
import co.belvirex.app.utils.customblock.CustomBlockGlobalVariables
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.commondomain.customblock.VariableMapUpdater
import co.belvirex.commonui.helpers.CustomBlockWebViewCache
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class BlocksPageCache @Inject constructor() : BlocksPageCacheInterface {
    private var mutableWebViewCache: CustomBlockWebViewCache? = null

    // Created lazily and recreated after clear()
    override val webViewCache: CustomBlockWebViewCache
        get() = mutableWebViewCache.let { customBlockWebViewCache ->
            customBlockWebViewCache ?: createCache().also {
                mutableWebViewCache = it
            }
        }

    private val customBlockGlobalVariables = CustomBlockGlobalVariables()

    private val variableMapUpdater = VariableMapUpdater(
        variables = customBlockGlobalVariables.variables
    )

    override val variables: StateFlow<Map<String, Any>> = variableMapUpdater.variableMapStateFlow

    override fun clear() {
        variableMapUpdater.clear()
        mutableWebViewCache?.clear()
        mutableWebViewCache = null
    }

    override fun setDeviceHeight(height: Float) {
        customBlockGlobalVariables.deviceStateFlow.height = height
    }

    /**
     * Each new cache is built with the deep link domains from the build configuration.
     */
    private fun createCache(): CustomBlockWebViewCache =
        CustomBlockWebViewCache(
            BuildConfigUtil().deepLinkDomains
        )
}
