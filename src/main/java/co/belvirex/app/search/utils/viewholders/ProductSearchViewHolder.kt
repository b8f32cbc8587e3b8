/*
 * Shows one product search result on top of ProductViewHolder. Setting productSearchItem starts
 * the binding, and the override then adds the page-colored container and the title with the search
 * term highlighted. One click listener, registered at construction, reads whichever item is
 * current and reports the product with its source.
 */
package co.belvirex.app.search.utils.viewholders

import android.view.View
import android.view.ViewGroup
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.search.R
import co.belvirex.app.search.databinding.ItemProductSearchBinding
import co.belvirex.app.search.utils.pokos.ProductSearchItem
import co.belvirex.app.utils.adapters.ProductViewHolder
import co.belvirex.app.utils.extensions.applyThemedProductImageAspectRatio
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.commonandroid.extensions.strings.orBlank
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront

class ProductSearchViewHolder(
    glideManager: RequestManager,
    parent: ViewGroup,
    private val itemsClickListener: ItemsClickListener
) : ProductViewHolder(glideManager, parent.inflate(R.layout.item_product_search)) {

    /**
     * Only a non-null value triggers a rebind. Assigning null just stores it and leaves the old
     * views as they were.
     */
    var productSearchItem: ProductSearchItem? = null
        set(value) {
            field = value
            value?.let { setupProductView(it.product) }
        }

    private val binding = ItemProductSearchBinding.bind(itemView)

    init {
        // The item is read when the click happens, so a single listener serves every item the
        // holder is recycled for. It does nothing while the item is null.
        itemView.setSafeOnClickListener {
            productSearchItem?.let {
                itemsClickListener.onProductClicked(ProductWithIntentParams(it.product, it.source))
            }
        }
    }

    override fun setupProductView(product: Storefront.Product) {
        // The base class binding runs first, and then this override sets the container background
        // and the title.
        super.setupProductView(product)
        with(binding) {
            val context = root.context

            ctrContainer.setBackgroundColor(themeV2Colors.pageColor(context))

            itemNameTextView.run {
                // The title comes from the item's highlighted text rather than from the product,
                // and falls back to blank when no item is set.
                text = productSearchItem?.titleWithSearchTermHighlighted.orBlank()
                setTextColor(themeV2Colors.productTitleColor(context))
            }
        }
    }

    override fun setImageAspectRatio() {
        binding.cardView.applyThemedProductImageAspectRatio()
    }

    /**
     * Supplies the price, compare price and image views under fixed string keys for the base
     * class.
     */
    override fun getViewsList(): MutableMap<String, View> = with(binding) {
        mutableMapOf(
            "itemPrice" to itemPrice,
            "itemComparePrice" to itemComparePrice,
            "image" to productImageImageView
        )
    }
}
