package co.belvirex.app.blockspage.di

import co.belvirex.commonui.listeners.CustomBlockWebViewCacheInterface
import kotlinx.coroutines.flow.StateFlow

/** Web views and global variables shared by the custom blocks of one blocks page. */
interface BlocksPageCacheInterface {
    val webViewCache: CustomBlockWebViewCacheInterface
    val variables: StateFlow<Map<String, Any>>

    fun clear()

    fun setDeviceHeight(height: Float)
}
