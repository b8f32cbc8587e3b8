/*
 * Shows products as a half-width grid of item view holders for a featured-products block. The
 * block is read twice: at holder creation for its name and collection metafields, and at each bind
 * for click analytics and the collection passed on. Each click logs on the application scope and
 * then opens the product through the click listener. Binding the last row reports that the bottom
 * was reached.
 */
package co.belvirex.app.dashboard.utils.viewholders.featuredProductsGrid

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setWidthAsHalf
import co.belvirex.commonui.listeners.ScrollBottomListener
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.ProductViewSource
import kotlinx.coroutines.launch

class FeaturedProductsGridAdapter(
    private val glideManager: RequestManager,
    private val itemsClickListener: ItemsClickListener,
    private val scrollBottomListener: ScrollBottomListener? = null
) : RecyclerView.Adapter<FeaturedProductsGridItemViewHolder>() {

    var block: DashboardBlock.FeaturedProductsGridBlock? = null

    var products: List<Storefront.Product> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val analyticsHelper: AnalyticsInterface by lazy { createAnalyticsHelper() }

    /**
     * Holders copy the block name and collection metafields when created, so a block assigned
     * after holders exist is used by their clicks but not by their display settings. A missing
     * block gives an empty name and false.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FeaturedProductsGridItemViewHolder(
            glideManager,
            parent,
            blockName = block?.name ?: "",
            itemsClickListener,
            collectionImageTagMetafield = block?.collection?.imageTagVariantMetafield,
            collectionLowestCostMetafield = block?.collection?.lowestCostVariantMetafield.orFalse()
        ).apply {
            itemView.setWidthAsHalf()
        }

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: FeaturedProductsGridItemViewHolder, position: Int) {
        products.getOrNull(position)?.let { product ->
            holder.setupProductView(product)
            holder.itemView.setSafeOnClickListener {
                block?.let { block ->
                    BelvirexBaseApplication.instance.applicationScope.launch {
                        analyticsHelper.logFeaturedProductsGridProductClicked(
                            blockName = block.name,
                            productName = product.title,
                            productId = RawIdHelper.rawId(product)
                        )
                    }
                }
                // Navigation goes ahead even without a block, with a null collection, and the
                // variant id is read from the holder at click time.
                itemsClickListener.onProductClicked(
                    ProductWithIntentParams(
                        product,
                        viewSource = ProductViewSource.dashboard_featured_products,
                        collection = block?.collection,
                        variantId = holder.dynamicProductSettingsVariantId
                    )
                )
            }

            // This fires on each bind of the last row, so rebinding or scrolling back to it calls
            // the listener again.
            if (position == products.lastIndex) {
                scrollBottomListener?.onBottomReached()
            }
        }
    }
}
