/*
 * Adds the variant and quantity chosen in the quick-open product sheet to the cart, and tags the
 * add with analytics sources passed in the fragment arguments and with the sheet's collection.
 * newInstance packs the product, the collection and both sources into the arguments. onConfirmed
 * reads them back, calls the cart use case and then shows a short toast.
 */
package co.belvirex.app.modules.quickadd

import android.os.Bundle
import android.widget.Toast
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.R
import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.modules.quickopenproduct.BaseQuickOpenProductDialogFragment
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.datamodel.helpers.RawIdHelper
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartAddType
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CartUpdateType
import com.shopify.buy3.Storefront

/**
 * Quick add from a product list: the shopper picks a variant and a quantity and adds them to the
 * cart without opening the product page. The add is recorded with the list's [CartAddSource] and
 * [CartUpdateSource].
 */
class QuickAddDialogFragment : BaseQuickOpenProductDialogFragment() {

    override val confirmButtonText: String
        get() = getString(R.string.infra_quick_add_button)

    /**
     * Built on first use from the application's repository component, so that component must exist
     * by the time a shopper confirms.
     */
    private val addItemsToCartUseCase: AddItemsToCartUseCase by lazy {
        val repositories = BelvirexBaseApplication.getInstance().repositoryComponent
        AddItemsToCartUseCase(
            cartRepository = repositories.cartRepository,
            checkoutRepository = repositories.checkoutRepository,
            analyticsHelper = AnalyticsHelper.newInstance()
        )
    }

    override suspend fun onConfirmed(product: Storefront.Product, variant: Storefront.ProductVariant, quantity: Int) {
        val arguments = requireArguments()
        // A missing argument, or one of another type, falls back to the collection quick-add
        // source, so the add is still attributed.
        val cartAddSource = arguments.getSerializable(ARG_CART_ADD_SOURCE) as? CartAddSource ?: CartAddSource.collection_quick_add
        val cartUpdateSource = arguments.getSerializable(ARG_CART_UPDATE_SOURCE) as? CartUpdateSource ?: CartUpdateSource.collection_quick_add
        // The collection is read once into a local so both analytics fields come from the same
        // value; a null collection leaves both the raw ID and the title null.
        val collection = collection
        addItemsToCartUseCase(
            items = listOf(CartItem(product = product, selectedVariant = variant, quantity = quantity)),
            analyticsParams = CartAnalyticsParams(
                cartAddSource = cartAddSource,
                cartAddType = CartAddType.product_add,
                cartUpdateSource = cartUpdateSource,
                cartUpdateType = CartUpdateType.product_added,
                collectionRawId = collection?.id?.let { RawIdHelper.toRawCollectionId(it) },
                collectionTitleId = collection?.title
            )
        )
        // Runs only after the suspending add returns, so a failure thrown by the use case skips
        // the toast; it is also skipped when the fragment has lost its context.
        context?.let { Toast.makeText(it, R.string.infra_quick_add_added, Toast.LENGTH_SHORT).show() }
    }

    companion object {
        private const val ARG_CART_ADD_SOURCE = "cart_add_source"
        private const val ARG_CART_UPDATE_SOURCE = "cart_update_source"

        /**
         * The sheet for [product] (or [productA]) of [collection] (or [collectionUI]), adding with
         * [cartAddSource] and [cartUpdateSource].
         */
        fun newInstance(
            product: Storefront.Product? = null,
            collection: BelvirexCollection? = null,
            cartAddSource: CartAddSource,
            cartUpdateSource: CartUpdateSource,
            productA: Storefront.Product? = null,
            collectionUI: BelvirexCollection? = null
        ): QuickAddDialogFragment {
            // Either product parameter may carry the product, and product wins when both are set;
            // with neither set, this throws IllegalArgumentException.
            val chosenProduct = requireNotNull(product ?: productA) { "QuickAddDialogFragment needs a product" }
            return QuickAddDialogFragment().apply {
                // collection is likewise preferred over collectionUI, and a null from both leaves
                // the sheet without a collection; the two sources are then added to the base
                // arguments.
                arguments = BaseQuickOpenProductDialogFragment.buildArguments(chosenProduct, collection ?: collectionUI).apply {
                    putSerializable(ARG_CART_ADD_SOURCE, cartAddSource)
                    putSerializable(ARG_CART_UPDATE_SOURCE, cartUpdateSource)
                }
            }
        }
    }
}
