package co.belvirex.webbridgepages.di

/** The web-bridge pages kept loaded between visits; cleared when the customer changes (sign-in, sign-out). */
interface WebBridgePageCacheInterface {

    fun clear()
}
