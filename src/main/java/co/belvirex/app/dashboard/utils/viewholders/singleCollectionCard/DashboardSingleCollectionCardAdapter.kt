/*
 * Shows the products of one collection as cards and turns taps into analytics events and product
 * navigation. Settings that belong to the whole collection (plus-size filtering, the image-tag
 * metafield and the lowest-cost flag) are fixed at construction and given to each view holder when
 * it is created. Products arrive later through a setter, which rebinds everything. A tap logs
 * first, then opens the product with the variant id that the holder holds at that moment.
 */
package co.belvirex.app.dashboard.utils.viewholders.singleCollectionCard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.ProductViewSource
import org.koin.core.context.GlobalContext

class DashboardSingleCollectionCardAdapter(
    private val glideManager: RequestManager,
    private val itemsClickListener: ItemsClickListener,
    private val blockName: String,
    private val collection: BelvirexCollection?
) : RecyclerView.Adapter<DashboardSingleCollectionCardItemViewHolder>() {

    /**
     * Looked up lazily from Koin on first click, so constructing the adapter needs no started
     * container.
     */
    private val analyticsHelper: AnalyticsInterface by lazy { GlobalContext.get().get<AnalyticsInterface>() }

    var products: List<Storefront.Product> = emptyList()
        set(value) {
            field = value
            // Replacing the list redraws all cards; no diffing is done, so even an identical list
            // rebinds every row.
            notifyDataSetChanged()
        }

    /**
     * With a null collection, isPlusSize and lowestCostVariantMetafield fall back through orFalse
     * to false, and the image-tag metafield is passed as null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DashboardSingleCollectionCardItemViewHolder(
        glideManager,
        parent,
        collection?.isPlusSize.orFalse(),
        collectionImageTagMetafield = collection?.imageTagVariantMetafield,
        collectionLowestCostMetafield = collection?.lowestCostVariantMetafield.orFalse()
    )

    override fun getItemCount() = products.size

    override fun onBindViewHolder(holder: DashboardSingleCollectionCardItemViewHolder, position: Int) {
        val product = products[position]

        holder.setupProductView(product)
        // The listener is set again on every bind, so a recycled holder captures the product at
        // its current position, not the previous one.
        holder.itemView.setSafeOnClickListener {
            // Logging runs before the navigation callback, so the event is recorded even if the
            // listener leaves the screen.
            analyticsHelper.logSingleCollectionCardProductClicked(blockName, product.title, RawIdHelper.rawId(product))
            // dynamicProductSettingsVariantId is read when the tap happens, not when the row is
            // bound, so it reflects whatever state the holder has at the moment of the click.
            itemsClickListener.onProductClicked(
                ProductWithIntentParams(
                    product = product,
                    productViewSource = ProductViewSource.dashboard_single_collection_grid,
                    collection = collection,
                    selectedIntentVariantId = holder.dynamicProductSettingsVariantId
                )
            )
        }
    }
}
