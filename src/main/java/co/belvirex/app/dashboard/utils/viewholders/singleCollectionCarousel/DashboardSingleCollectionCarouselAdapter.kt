/*
 * Shows one collection's products in a horizontal dashboard carousel, followed by a single
 * trailing cell that opens the whole collection. getItemViewType marks the position after the last
 * product as MORE, and onCreateViewHolder turns that type into either a product holder or the
 * view-collection holder. The product holder is set up from the block's display flags and the
 * collection's metafields. Binding attaches click handlers that log an analytics event first and
 * then pass the product or collection to the ItemsClickListener. Assigning products redraws the
 * whole list.
 */
package co.belvirex.app.dashboard.utils.viewholders.singleCollectionCarousel

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.orFalse

import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource

class DashboardSingleCollectionCarouselAdapter(
    private val glideManager: RequestManager,
    private val collection: BelvirexCollection,
    private val itemsClickListener: ItemsClickListener,
    private val block: DashboardBlock.SingleCollectionCarouselBlock
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Setting a new list calls notifyDataSetChanged, so every cell is rebound, including the
     * trailing one. No diffing is done.
     */
    var products = listOf<Storefront.Product>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val analyticsHelper: AnalyticsInterface by lazy { AnalyticsHelper }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // fromInt maps any unknown type integer to MORE, so such a position gets the
        // view-collection cell rather than a product cell.
        return when (SingleCollectionCarouselViewType.fromInt(viewType)) {
            SingleCollectionCarouselViewType.ITEM -> {
                DashboardSingleCollectionCarouselItemViewHolder(
                    glideManager = glideManager,
                    parent = parent,
                    isVendorEnabled = block.isVendorEnabled,
                    imageFill = block.imageFill,
                    filterPlusSizeImages = collection.isPlusSize,
                    collectionImageTagMetafield = collection.imageTagVariantMetafield,
                    collectionLowestCostMetafield = collection.lowestCostVariantMetafield.orFalse(),
                    themeV2Colors = block.themesV2Colors
                )
            }
            else -> {
                DashboardSingleCollectionCarouselViewCollectionViewHolder(parent, block.themesV2Colors)
            }
        }
    }

    // One extra trailing item for the "view collection" cell
    override fun getItemCount(): Int {
        // With no products the carousel shows nothing, not even the trailing cell. For example, 4
        // products give 5 positions, 0 to 4.
        return if (products.isEmpty()) 0 else products.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DashboardSingleCollectionCarouselItemViewHolder -> {
                // Only positions below products.size reach this branch, because getItemViewType
                // returns MORE at products.size, so this index stays in range.
                val product = products[position]
                holder.setupProductView(product)
                holder.itemView.setSafeOnClickListener {
                    // The analytics event is logged before the click is forwarded, using the
                    // product this bind captured.
                    analyticsHelper.logSingleCollectionCarouselProductClicked(
                        block.name,
                        product.title,
                        RawIdHelper.rawId(product)
                    )
                    itemsClickListener.onProductClicked(
                        ProductWithIntentParams(
                            product = product,
                            productViewSource = ProductViewSource.dashboard_single_collection_carousel,
                            collection = collection,
                            productIntentVariantId = holder.dynamicProductSettingsVariantId
                        )
                    )
                }
            }
            else -> {
                holder.itemView.setSafeOnClickListener {
                    analyticsHelper.logSingleCollectionCarouselCollectionClicked(
                        block.name,
                        collection
                    )
                    itemsClickListener.onCollectionClicked(
                        collection,
                        CollectionViewSource.dashboard_single_collection_carousel
                    )
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the position just past the last product is MORE. For example, with 3 products,
        // position 3 is MORE and positions 0 to 2 are ITEM.
        return if (position == products.size) {
            SingleCollectionCarouselViewType.MORE
        } else {
            SingleCollectionCarouselViewType.ITEM
        }.value
    }
}
