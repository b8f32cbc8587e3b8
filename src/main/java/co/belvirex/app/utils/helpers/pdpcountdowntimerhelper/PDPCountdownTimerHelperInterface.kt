package co.belvirex.app.utils.helpers.pdpcountdowntimerhelper

import com.shopify.buy3.Storefront

/**
 * The product page's countdown timer block: it counts down to the date a product metafield holds
 * (the block's settings name the metafield).
 */
interface PDPCountdownTimerHelperInterface {

    /** Whether the product page has a countdown timer block. */
    fun hasCountdownTimerBlock(): Boolean

    /** The countdown date [product] holds in the countdown metafield, if any. */
    fun getDateFromCountdownTimerMetafield(product: Storefront.Product): String?

    /** Whether [product]'s countdown date is readable and still to come. */
    fun hasValidFutureMetafieldDate(product: Storefront.Product): Boolean
}
