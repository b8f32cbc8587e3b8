package co.belvirex.app.utils.listeners

/**
 * Told when the store locator is done: [success] when a store was picked.
 */
interface StoreLocatorListener {
    fun onFinish(success: Boolean)
}
