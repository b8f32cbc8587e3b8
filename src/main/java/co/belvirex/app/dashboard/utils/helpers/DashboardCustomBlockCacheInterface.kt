package co.belvirex.app.dashboard.utils.helpers

import co.belvirex.commondomain.utils.BackgroundJob
import co.belvirex.commonui.helpers.CustomBlockWebViewCache
import kotlinx.coroutines.flow.StateFlow

/** Web views and global variables shared by the custom blocks of all dashboard tabs. */
interface DashboardCustomBlockCacheInterface {
    val variablesUpdateJob: BackgroundJob
    val variables: StateFlow<Map<String, Any>>

    fun setDeviceHeight(height: Float)

    fun getWebViewCache(): CustomBlockWebViewCache
}
