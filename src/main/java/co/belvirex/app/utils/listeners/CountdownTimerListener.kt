package co.belvirex.app.utils.listeners

import com.shopify.buy3.Storefront

/**
 * Told when the launch countdown of a product in a list reaches zero.
 */
interface CountdownTimerListener {
    fun onCountdownTimerFinished(product: Storefront.Product)
}
