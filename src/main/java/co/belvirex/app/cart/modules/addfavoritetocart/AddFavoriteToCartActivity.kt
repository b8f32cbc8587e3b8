/*
 * Shows the favourites that can be added to the cart. State comes from AddFavoriteToCartViewModel
 * and user actions go back to it. onCreate inflates the layout, styles and wires the views, then
 * subscribes to the view model's live data and one-shot events. Row taps return through
 * onItemClicked, scrolling near the end calls onBottomReached, and a chosen variant goes back
 * through onProductWithVariantIdSelected. The screen closes in dismissObserver.
 */
package co.belvirex.app.cart.modules.addfavoritetocart

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.cart.R
import co.belvirex.app.cart.databinding.ActivityAddFavoriteToCartBinding
import co.belvirex.app.cart.utils.adapters.AddFavoriteToCartAdapter
import co.belvirex.app.cart.utils.listeners.AddFavoriteToCartListener
import co.belvirex.app.cart.utils.pokos.AddFavoriteToCartViewItem
import co.belvirex.app.modules.base.BaseModalActivity
import co.belvirex.app.utils.extensions.shopify.getVariantsObjects
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.commonui.extensions.themes.applyPrimaryTheme
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.bumptech.glide.Glide

/**
 * Add favourites to cart (AddressableActivities.ADD_FAVORITE_TO_CART_ACTIVITY, opened from the cart): the
 * products of the wishlists, page by page; a tap picks a product (or first asks for its variant), and the button
 * adds the picked ones to the cart and closes the screen.
 */
class AddFavoriteToCartActivity : BaseModalActivity(), AddFavoriteToCartListener {

    private lateinit var binding: ActivityAddFavoriteToCartBinding

    /**
     * ViewModelProvider(this) scopes the view model to this activity, so it outlives configuration
     * changes; lazy defers the lookup until first access.
     */
    private val viewModel: AddFavoriteToCartViewModel by lazy {
        ViewModelProvider(this)[AddFavoriteToCartViewModel::class.java]
    }

    /**
     * Glide.with(this) ties image requests to this activity's lifecycle, and the activity itself
     * receives row clicks as the AddFavoriteToCartListener.
     */
    private val adapter by lazy { AddFavoriteToCartAdapter(Glide.with(this), this) }

    /**
     * setContentView must come before setupView, which touches the bound views, and observers are
     * attached last so that values delivered on subscription land on views already set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddFavoriteToCartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupView()
        setupObservers()
    }

    override fun onItemClicked(item: AddFavoriteToCartViewItem) {
        viewModel.onItemClicked(item)
    }

    private fun setupView() {
        binding.toolbar.title = getString(R.string.cart_add_favorites_title)
        setupModalToolbar(binding.toolbar)
        binding.root.setBackgroundColor(themeV2Colors.modalBackgroundColor(this))
        binding.emptyFavoritesText.setTextColor(themeV2Colors.secondaryTextColor(this))
        binding.progressIndicator.applyIndeterminateTheme(themeV2Colors)
        binding.addToCartButton.applyPrimaryTheme(themeV2Colors)
        binding.addToCartButton.setSafeOnClickListener { viewModel.addItemsToCart() }

        binding.favoritesRecyclerView.adapter = adapter
        // onScrolled fires on every scroll step, so onBottomReached can be called many times in a
        // row while scrolling down near the end. Upward or zero scrolls and a non-grid layout
        // manager never trigger it. Example: with 20 items and a threshold of 4, any downward step
        // while the last visible position is 16 or more calls it.
        binding.favoritesRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - BOTTOM_THRESHOLD) {
                    viewModel.onBottomReached()
                }
            }
        })
    }

    private fun setupObservers() {
        setupObserver(viewModel.addFavoriteToCartViewItemsLiveData to ::itemsObserver)
        setupObserver(viewModel.refreshAndScrollToPositionLiveEvent to ::refreshAndScrollObserver)
        setupObserver(viewModel.openQuickAddFavoriteToCartLiveEvent to ::chooseVariantObserver)
        setupObserver(viewModel.openProductLiveEvent to ::openProductObserver)
        setupObserver(viewModel.showAddToCartButtonLiveData to ::showAddToCartButtonObserver)
        setupObserver(viewModel.addToCartButtonTextLiveData to ::addToCartButtonTextObserver)
        setupObserver(viewModel.dismissWithOptionalErrorLiveEvent to ::dismissObserver)
        setupObserver(viewModel.loadingLiveData to ::loadingObserver)
        setupObserver(viewModel.errorMessageResLiveEvent to ::errorObserver)
    }

    private fun errorObserver(messageRes: Int) {
        showErrorSnackbar(BelvirexError(messageRes = messageRes), themeV2Colors)
    }

    private fun itemsObserver(items: List<AddFavoriteToCartViewItem>?) {
        adapter.items = items.orEmpty()
        // The empty message shows only while loading is not true, and a null loading value counts
        // as not loading. loadingObserver repeats this check when loading ends, so whichever
        // arrives last decides.
        binding.emptyFavoritesText.setVisible(items.isNullOrEmpty() && viewModel.loadingLiveData.value != true)
    }

    private fun refreshAndScrollObserver(position: Int?) {
        position ?: return
        // Redraws just the changed row, then brings it into view.
        adapter.notifyItemChanged(position)
        binding.favoritesRecyclerView.scrollToPosition(position)
    }

    /** Asks which variant of the favourite's product to add (directly picks a product that has only one). */
    private fun chooseVariantObserver(item: AddFavoriteToCartViewItem?) {
        item ?: return
        val product = item.productWithVariantId.product
        // Only variants available for sale are offered; a missing availability flag counts as not
        // available.
        val variants = product.getVariantsObjects().orEmpty().filter { it.availableForSale.orFalse() }
        // With none or one available variant there is nothing to choose: the single variant is
        // used, or, with none, the favourite's stored variant id is kept. Example: two variants,
        // one sold out, leave one entry and skip the dialog.
        if (variants.size <= 1) {
            val variantId = variants.firstOrNull()?.let { RawIdHelper.rawId(it) } ?: item.productWithVariantId.variantId
            viewModel.onProductWithVariantIdSelected(item.wishlistId, ProductWithVariantId(product, variantId))
            return
        }
        // Preselects the favourite's stored variant; if it is not among the available ones the
        // index is -1 and the dialog opens with nothing checked.
        val checked = variants.indexOfFirst { RawIdHelper.rawId(it) == item.productWithVariantId.variantId }
        AlertDialog.Builder(this)
            .setTitle(product.title)
            .setSingleChoiceItems(variants.map { it.title.orEmpty() }.toTypedArray(), checked) { dialog, which ->
                viewModel.onProductWithVariantIdSelected(
                    item.wishlistId,
                    ProductWithVariantId(product, RawIdHelper.rawId(variants[which]))
                )
                // Picking a variant both reports it and closes the dialog; cancel reports nothing.
                dialog.dismiss()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun openProductObserver(item: AddFavoriteToCartViewItem?) {
        item ?: return
        ProductDetailsNavigator.openProductDetails(
            context = this,
            product = item.productWithVariantId.product,
            variantRawId = item.productWithVariantId.variantId,
        )
    }

    private fun showAddToCartButtonObserver(show: Boolean?) {
        // A null value hides the button.
        binding.addToCartButton.setVisible(show.orFalse())
    }

    private fun addToCartButtonTextObserver(textRes: Int?) {
        // A null resource leaves the current button text unchanged.
        textRes?.let { binding.addToCartButton.setText(it) }
    }

    /**
     * Non-blank text is shown as a long toast on the application context, which outlives this
     * activity, and no result is set here; otherwise RESULT_OK goes back to the caller. The screen
     * finishes in both cases.
     */
    private fun dismissObserver(error: String?) {
        if (!error.isNullOrBlank()) {
            Toast.makeText(applicationContext, error, Toast.LENGTH_LONG).show()
        } else {
            setResult(RESULT_OK)
        }
        finish()
    }

    private fun loadingObserver(isLoading: Boolean) {
        binding.progressIndicator.setVisible(isLoading)
        if (!isLoading) {
            binding.emptyFavoritesText.setVisible(viewModel.addFavoriteToCartViewItemsLiveData.value.isNullOrEmpty())
        }
    }

    private companion object {
        /** Load the next page when the last visible favourite is this close to the end of the list. */
        const val BOTTOM_THRESHOLD = 4
    }
}
