package co.belvirex.app.di.dynamicfeatures.interfaces

import androidx.fragment.app.Fragment
import co.belvirex.webbridgepages.di.WebBridgePageCacheInterface

/** The web-bridge pages feature (store web pages shown inside the app), loaded by the application by class name. */
interface WebBridgePagesFeatureInterface {

    /** The cache of web-bridge pages, cleared when the signed-in customer changes; null when none is kept. */
    val webBridgePageCache: WebBridgePageCacheInterface?

    fun createWebBridgePageFragment(url: String): Fragment

    /** Implemented by the companion object of the feature implementation. */
    interface Provider {
        fun get(dependencies: Dependencies): WebBridgePagesFeatureInterface
    }

    /** What the application hands to the feature. */
    interface Dependencies
}
