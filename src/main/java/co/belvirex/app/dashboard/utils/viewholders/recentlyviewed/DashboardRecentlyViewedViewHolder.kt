/*
 * Shows the recently viewed block through a product recommendations adapter, which takes plain
 * products. The holder keeps the matching products-with-variant list, so a tap can be mapped back
 * to the viewed variant. Products come either from the bound block or, later, from a
 * RecentlyViewedLoaded payload, and both paths go through setProducts.
 */
package co.belvirex.app.dashboard.utils.viewholders.recentlyviewed

import android.view.ViewGroup
import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.databinding.ItemDashboardRecentlyViewedBinding
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlocksPayload
import co.belvirex.app.dashboard.utils.viewholders.DashboardBlockViewHolder
import co.belvirex.app.dashboard.utils.viewholders.setBlockVisible
import co.belvirex.app.dashboard.utils.viewholders.DashboardPayloadHandler
import co.belvirex.app.productrecommendations.view.ProductRecommendationsAdapter
import co.belvirex.app.utils.listeners.ProductWithVariantIdListener
import co.belvirex.app.utils.pokos.ProductWithVariantId
import com.bumptech.glide.RequestManager
import com.belvirex.tracker.events.ProductViewSource

/** Recently viewed block: a carousel of the products the user viewed last; a tap opens the viewed variant. */
class DashboardRecentlyViewedViewHolder(
    glideManager: RequestManager,
    private val listener: ProductWithVariantIdListener,
    parent: ViewGroup
) : DashboardBlockViewHolder(parent, R.layout.item_dashboard_recently_viewed), DashboardPayloadHandler {

    private val binding = ItemDashboardRecentlyViewedBinding.bind(itemView)
    private var items: List<ProductWithVariantId> = emptyList()

    /**
     * A tap is matched first by identity, then by product id. When two entries share an id,
     * identity picks the entry whose product object was shown. A product with no match is ignored.
     */
    private val adapter = ProductRecommendationsAdapter(glideManager) { product ->
        val item = items.firstOrNull { it.product === product } ?: items.firstOrNull { it.product.id == product.id }
        item?.let { listener.onProductClicked(it, ProductViewSource.dashboard_recently_viewed_block) }
    }

    init {
        binding.recyclerView.adapter = adapter
    }

    override fun onBlockChange(block: DashboardBlock) {
        if (block !is DashboardBlock.RecentlyViewedBlock) return

        val context = itemView.context
        binding.titleTextView.setTextColor(block.themesV2Colors.primaryTextColor(context))
        binding.dividerView.setBackgroundColor(block.themesV2Colors.dividingLinesColor(context))
        setProducts(block.products)
    }

    /**
     * A payload replaces only the products; the theme colours set by the last block stay as they
     * are.
     */
    override fun handlePayload(payload: DashboardBlocksPayload) {
        if (payload is DashboardBlocksPayload.RecentlyViewedLoaded) {
            setProducts(payload.productsWithVariantId)
        }
    }

    private fun setProducts(products: List<ProductWithVariantId>) {
        // The variant list is stored before the adapter gets the products, so taps are matched
        // against the list being shown.
        items = products
        adapter.products = products.map { it.product }
        itemView.setBlockVisible(products.isNotEmpty())
    }
}
