/*
 * Finds the date a product's countdown runs to, using the metafields named by the countdown timer
 * blocks of the first product-page block set in the settings. countdownMetafields maps the raw
 * blocks and caches the result until the settings hand back a different block list. For each
 * metafield in block order, the date lookup tries the aliased field, then scans the product's
 * metafield list. hasValidFutureMetafieldDate parses that value with
 * CountdownTimerStateHolder.parseDate and compares it with the current time.
 */
package co.belvirex.app.utils.helpers.pdpcountdowntimerhelper

import co.belvirex.app.productdetailsmodels.models.blocks.PDPBlock
import co.belvirex.app.productdetailsmodels.utils.helpers.PDPRawBlockMapper
import co.belvirex.app.utils.extensions.shopify.getAliasedMetafield
import co.belvirex.app.utils.helpers.countdowntimer.CountdownTimerStateHolder
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.models.Metafield
import com.shopify.buy3.Storefront

/**
 * [PDPCountdownTimerHelperInterface] over the product-page blocks of the settings: the countdown
 * timer blocks name the metafields (namespace and key) holding the date; products are fetched with
 * them under their alias ([Metafield.alias]).
 */
class PDPCountdownTimerHelper(
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration
) : PDPCountdownTimerHelperInterface {

    // The metafields of the settings' blocks, mapped again only when the settings change
    private var cached: Pair<Any?, List<Metafield.PDPCountdownTimerMetafield>>? = null

    /**
     * The cache is matched by reference (===), so an equal but newly loaded list is mapped again.
     * A null block list matches a cached null and reuses the empty result.
     */
    private val countdownMetafields: List<Metafield.PDPCountdownTimerMetafield>
        get() {
            val rawBlocks = belvirexConfiguration.settings?.pdpBlocks?.firstOrNull()?.blocks
            cached?.takeIf { it.first === rawBlocks }?.let { return it.second }
            // With no blocks this is empty, so hasCountdownTimerBlock returns false.
            val metafields = PDPRawBlockMapper.map(rawBlocks.orEmpty())
                .filterIsInstance<PDPBlock.CountdownTimer>()
                .map { Metafield.PDPCountdownTimerMetafield(namespace = it.namespace, key = it.key) }
            cached = rawBlocks to metafields
            return metafields
        }

    override fun hasCountdownTimerBlock(): Boolean = countdownMetafields.isNotEmpty()

    /**
     * The first metafield in block order with a non-blank value wins; blank values are skipped.
     */
    override fun getDateFromCountdownTimerMetafield(product: Storefront.Product): String? =
        countdownMetafields.firstNotNullOfOrNull { metafield ->
            val aliased = try {
                // A RuntimeException from the aliased lookup is treated as the field being absent.
                product.getAliasedMetafield(metafield.alias)
            } catch (e: RuntimeException) {
                null // the product was fetched without this metafield
            }
            (aliased ?: product.findMetafield(metafield))?.value?.takeIf { it.isNotBlank() }
        }

    override fun hasValidFutureMetafieldDate(product: Storefront.Product): Boolean {
        // A missing or unparseable date gives false, and so does a date equal to the current
        // millisecond.
        val date = CountdownTimerStateHolder.parseDate(getDateFromCountdownTimerMetafield(product)) ?: return false
        return date.millis > System.currentTimeMillis()
    }

    private fun Storefront.Product.findMetafield(metafield: Metafield): Storefront.Metafield? =
        try {
            // The list may hold null entries; a match needs both namespace and key to be equal.
            metafields.orEmpty().firstOrNull { it != null && it.namespace == metafield.namespace && it.key == metafield.key }
        } catch (e: RuntimeException) {
            null
        }
}
