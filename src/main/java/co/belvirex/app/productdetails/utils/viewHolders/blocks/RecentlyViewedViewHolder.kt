/*
 * Shows the recently viewed products in a horizontal carousel, keeping each product together with
 * the variant id it was viewed with. setProducts is the one place the list changes, fed either by
 * the item on bind or by a RecentlyViewedLoaded payload. It stores the pairs for the tap handler,
 * gives the adapter only the products, and hides the block when the list is empty.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockRecentlyViewedBinding
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.RecentlyViewedViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload
import co.belvirex.app.productrecommendations.view.ProductRecommendationsAdapter
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.commonandroid.extensions.view.setVisible
import com.belvirex.tracker.events.ProductViewSource
import com.bumptech.glide.Glide

/**
 * Recently viewed block: a carousel of the other products the user viewed last; a tap opens the product
 * with the variant that was viewed.
 */
class RecentlyViewedViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener
) : PDPBlockViewHolder(parent, layoutRes = R.layout.item_block_recently_viewed), PDPPayloadHandler {

    private val binding = ItemBlockRecentlyViewedBinding.bind(itemView)

    /**
     * Read by the adapter's tap callback at click time, so it always reflects the last setProducts
     * call.
     */
    private var items: List<ProductWithVariantId> = emptyList()

    private val adapter = ProductRecommendationsAdapter(Glide.with(context)) { product ->
        val variantId = items.firstOrNull { it.product.id == product.id }?.variantId
        listener.openProduct(product, variantId, ProductViewSource.pdp_recently_viewed_block)
    }

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
    }

    override fun onItemChanged(block: PDPBlockViewItem) {
        val item = block as? RecentlyViewedViewItem ?: return

        binding.title.setTextColor(item.themeV2Colors.primaryTextColor(context))
        setProducts(item.products)
    }

    override fun handlePayload(payload: PDPPayload) {
        if (payload is PDPPayload.RecentlyViewedLoaded) {
            setProducts(payload.recentlyViewed)
        }
    }

    private fun setProducts(products: List<ProductWithVariantId>) {
        // Stored before the adapter is updated, so a tap on the new list finds its variant ids.
        items = products
        adapter.products = products.map { it.product }
        itemView.setVisible(products.isNotEmpty())
    }
}
