/*
 * The holder shows the block's title and products when bound. Later ProductRecommendationsLoaded
 * payloads replace the products, but only when their relationship type matches the bound block's.
 * A tap on a product reports its raw id with no variant to the listener.
 */
package co.belvirex.app.dashboard.utils.viewholders

import android.view.ViewGroup
import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.databinding.ItemDashboardProductRecommendationsBinding
import co.belvirex.app.dashboard.utils.listeners.DashboardStateListener
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlocksPayload
import co.belvirex.app.productrecommendations.view.ProductRecommendationsAdapter
import co.belvirex.datamodel.helpers.RawIdHelper
import com.bumptech.glide.Glide
import com.belvirex.tracker.events.ProductViewSource
import com.shopify.buy3.Storefront

/** Product recommendations block: the block's title over a carousel of the recommended products. */
class DashboardProductRecommendationsViewHolder(
    parent: ViewGroup,
    private val dashboardStateListener: DashboardStateListener
) : DashboardBlockViewHolder(parent, R.layout.item_dashboard_product_recommendations), DashboardPayloadHandler {

    private val binding = ItemDashboardProductRecommendationsBinding.bind(itemView)
    /**
     * The bound block is kept so handlePayload can compare relationship types; it stays null until
     * the first recommendations block is bound.
     */
    private var recommendationsBlock: DashboardBlock.ProductRecommendationsBlock? = null

    private val adapter = ProductRecommendationsAdapter(Glide.with(itemView)) { product ->
        dashboardStateListener.openProduct(
            RawIdHelper.rawId(product),
            null,
            ProductViewSource.dashboard_product_recommendations_block
        )
    }

    init {
        binding.relatedProductsRecyclerView.adapter = adapter
    }

    override fun onBlockChange(block: DashboardBlock) {
        // Blocks of other types are ignored, and whatever was shown before stays.
        if (block !is DashboardBlock.ProductRecommendationsBlock) return
        recommendationsBlock = block

        binding.title.text = block.title.orEmpty()
        setProducts(block.products.orEmpty())
    }

    override fun handlePayload(payload: DashboardBlocksPayload) {
        if (payload is DashboardBlocksPayload.ProductRecommendationsLoaded &&
            payload.relationshipType == recommendationsBlock?.relationshipType
        ) {
            setProducts(payload.products)
        }
    }

    private fun setProducts(products: List<Storefront.Product>) {
        adapter.products = products
        // An empty list hides the row with setBlockVisible, which also collapses its height to 0.
        itemView.setBlockVisible(products.isNotEmpty())
    }
}
