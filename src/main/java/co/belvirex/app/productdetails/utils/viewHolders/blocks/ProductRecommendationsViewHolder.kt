/*
 * Shows a related-products block as a horizontal carousel or a two-column grid, using one adapter
 * per holder that is given new products on each change. onItemChanged applies the title, the
 * layout and the item's products. It also remembers the item, so that handlePayload accepts a
 * RelatedProductsLoaded payload only when it is for the same relationship.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockProductRecommendationsBinding
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.RelatedProductsViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload
import co.belvirex.app.productrecommendations.view.ProductRecommendationsAdapter
import co.belvirex.commonandroid.extensions.view.setVisible
import com.belvirex.tracker.events.ProductViewSource
import com.bumptech.glide.Glide
import com.shopify.buy3.Storefront

/**
 * Related products block: the block's title over the recommended products of its relationship,
 * as a carousel or a two-column grid; a tap opens the product.
 */
class ProductRecommendationsViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener
) : PDPBlockViewHolder(parent, layoutRes = R.layout.item_block_product_recommendations), PDPPayloadHandler {

    private val binding = ItemBlockProductRecommendationsBinding.bind(itemView)

    /**
     * A tapped product opens with a null variant and the related-products block as its view
     * source.
     */
    private val adapter = ProductRecommendationsAdapter(Glide.with(context)) { product ->
        listener.openProduct(product, null, ProductViewSource.pdp_related_products_block)
    }

    /**
     * Kept only for the relationship check in handlePayload.
     */
    private var item: RelatedProductsViewItem? = null

    init {
        binding.relatedProductsRecyclerView.adapter = adapter
    }

    override fun onItemChanged(block: PDPBlockViewItem) {
        val relatedProducts = block as? RelatedProductsViewItem ?: return
        item = relatedProducts

        binding.title.text = relatedProducts.title
        binding.title.setTextColor(relatedProducts.themeV2Colors.primaryTextColor(context))
        // A new layout manager is set on every bind, since a recycled holder may switch between
        // grid and carousel.
        binding.relatedProductsRecyclerView.layoutManager = if (relatedProducts.isGridLayout) {
            GridLayoutManager(context, GRID_COLUMNS)
        } else {
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        binding.relatedProductsRecyclerView.isNestedScrollingEnabled = !relatedProducts.isGridLayout
        setProducts(relatedProducts.products)
    }

    override fun handlePayload(payload: PDPPayload) {
        // Before any bind, item is null, so only a payload whose relationship is also null could
        // pass this check.
        if (payload is PDPPayload.RelatedProductsLoaded && payload.relationship == item?.relationship) {
            setProducts(payload.products)
        }
    }

    private fun setProducts(products: List<Storefront.Product>) {
        adapter.products = products
        // An empty list, whether from the item or from a payload, hides the whole block.
        itemView.setVisible(products.isNotEmpty())
    }

    companion object {
        private const val GRID_COLUMNS = 2
    }
}
