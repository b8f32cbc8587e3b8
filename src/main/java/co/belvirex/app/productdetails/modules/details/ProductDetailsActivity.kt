/*
 * Wires the product page to ProductDetailsViewModel, which owns the product and the page state.
 * onCreate inflates the layout, builds the recycler view with a ProductDetailsAdapter that reports
 * user actions to the view model, prepares the floating cart, and registers the observers before
 * asking the view model to load the product from the intent extras. From then on the observers
 * turn view-model emissions into list updates, snackbars, theme colours and navigation. This class
 * itself keeps only the theme override, the last favorite state and a pending gated login. The
 * page closes through finishWithResult, which returns the opener's adapter position together with
 * that favorite state.
 */
package co.belvirex.app.productdetails.modules.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ActivityProductDetailsBinding
import co.belvirex.app.productdetails.modules.description.ProductDescriptionActivity
import co.belvirex.app.productdetails.modules.fullimage.FullImageActivity
import co.belvirex.app.productdetails.modules.fullimage.FullImageSharedActivity
import co.belvirex.app.productdetails.modules.installmentpaymentdialog.InstallmentPaymentDialogFragment
import co.belvirex.app.productdetails.modules.reviews.ReviewsActivity
import co.belvirex.app.productdetails.modules.videoplayer.VideoPlayerActivity
import co.belvirex.app.productdetails.modules.videoplayer.YoutubePlayerActivity
import co.belvirex.app.productdetails.modules.writereview.WriteReviewActivity
import co.belvirex.app.productdetails.utils.adapters.ProductDetailsAdapter
import co.belvirex.app.productdetails.utils.pokos.PDPBlockState
import co.belvirex.app.productdetails.utils.pokos.viewitems.GalleryViewItem
import co.belvirex.app.productdetails.utils.sealeds.NavigationEvent
import co.belvirex.app.productdetails.utils.sealeds.PDPAction
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.extensions.shopify.toProductAnalyticsModel
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.navigation.CheckoutNavigator
import co.belvirex.app.utils.navigation.GenericNavigator
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.app.utils.navigation.SearchNavigator
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.app.utils.navigation.WebViewNavigator
import co.belvirex.app.utils.navigation.WishlistNavigator
import co.belvirex.app.utils.pokos.ImageWithMessageDialogData
import co.belvirex.app.utils.pokos.SubscriptionOption
import co.belvirex.app.utils.sealeds.CheckoutNavigation
import co.belvirex.commonandroid.extensions.setupFlowObserver
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.setupToolbar
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.customblock.ScrollEvent
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.enums.cart.AddToCartSource
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.pokos.RemoveFromWishlistParameter
import co.belvirex.commondomain.pokos.usergating.GatedLoginData
import co.belvirex.commonui.enums.AddressableActivities
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.activity.showSuccessSnackbar
import co.belvirex.commonui.extensions.activity.showWarningSnackbar
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.commonui.helpers.ViewHolderImpressionMonitor
import co.belvirex.commonui.helpers.WebChromeClientHelper
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.datamodel.helpers.RawIdHelper
import com.belvirex.tracker.events.AccountCreateSource
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.ProductViewSource
import com.belvirex.tracker.events.WishlistUpdateSource
import com.shopify.buy3.Storefront

/**
 * The product page: the blocks of the settings' PDP layout for one product, with its navigation
 * (cart, reviews, images, videos, description, wishlists, checkout, ...).
 *
 * Opened with the extras of [createIntent] (the same keys as [EXTRA_PRODUCT] and the other `EXTRA_` constants);
 * when opened for a result it returns the [EXTRA_ADAPTER_POSITION] it was given and whether the product
 * is now a favorite ([EXTRA_IS_PRODUCT_FAVORITE]).
 */
class ProductDetailsActivity : BaseToolbarActivity() {

    /**
     * Assigned first in onCreate; every setup step after it reads its views.
     */
    private lateinit var binding: ActivityProductDetailsBinding

    /**
     * Created on first access, which in onCreate is setupRecyclerView passing it to the adapter as
     * its listener.
     */
    internal val viewModel: ProductDetailsViewModel by lazy(ProductDetailsActivityViewModelClosure2(this))

    /**
     * Built once in setupRecyclerView with the colours current at that point, which are the store
     * colours because no page theme has been emitted yet.
     */
    private lateinit var adapter: ProductDetailsAdapter

    /**
     * Shared with the adapter, and paused and resumed with this activity.
     */
    private val viewHolderImpressionMonitor = ViewHolderImpressionMonitor()

    /** The page's theme colours as last emitted by the theme; the store's colours until then. */
    private var pageThemeColors: ThemeV2Colors? = null

    /**
     * Every snackbar and the adapter take their colours from here.
     */
    private val colors: ThemeV2Colors
        get() = pageThemeColors ?: themeV2Colors

    /** Favorite state of the product as last shown by the gallery; returned to the opener. */
    private var isProductFavorite: Boolean? = null

    /**
     * Stays false until the first onResume has run, so the login sync in onResume happens only on
     * later resumes, not on first display.
     */
    private var hasResumed = false

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started. A completed checkout closes the page with its result; any other outcome
     * leaves the page open.
     */
    private val startCheckoutForResult: ActivityResultLauncher<CheckoutNavigation> =
        registerForActivityResult(CheckoutNavigator.CheckoutCompletedContract()) { completed ->
            if (completed) finishWithResult()
        }

    /**
     * Set by openGatedLogin just before the login flow starts, and cleared when its result comes
     * back, whatever that result is.
     */
    private var pendingGatedLogin: GatedLoginData? = null

    private val startGatedLoginForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // After a successful login the view model gets the payment type of the login that
                // was started, or null if nothing is pending.
                viewModel.onGatedLoginComplete(pendingGatedLogin?.paymentType)
            }
            pendingGatedLogin = null
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityProductDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        // The adapter is created before the observers are registered because
        // pdpBlocksStateObserver writes to it.
        setupRecyclerView()
        setupFloatingCart()
        registerObservers()

        val displayMetrics = resources.displayMetrics
        // The height in density-independent pixels: e.g. 2400 px at density 3.0 gives 800.
        viewModel.setCustomBlockDeviceHeight(displayMetrics.heightPixels / displayMetrics.density)

        // A fresh start always loads the product. A recreation loads it again only when the view
        // model holds no block state yet; otherwise the existing page is kept.
        if (savedInstanceState == null || viewModel.pdpBlocksStateLiveData.value == null) {
            initProductFromIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes finishWithResult read the adapter position of the new
        // request, not the first one.
        setIntent(intent)
        initProductFromIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        viewHolderImpressionMonitor.onResume()
        viewModel.syncCountdownTimer()
        if (hasResumed) {
            // Back from a login (favorites, back in stock): favoriting follows the user's session
            viewModel.onUserLoggedIn()
        }
        hasResumed = true
    }

    override fun onPause() {
        // The monitor is paused before the superclass pauses.
        viewHolderImpressionMonitor.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        viewModel.onDestroy()
        super.onDestroy()
    }

    /**
     * The toolbar's up button and system back both go to the view model, which receives this
     * activity.
     */
    override fun onHomeClicked() {
        viewModel.onBackPressed(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        viewModel.onBackPressed(this)
    }

    /**
     * Absent extras arrive as null, and a source or collection of the wrong type also becomes null
     * through the safe casts.
     */
    private fun initProductFromIntent(intent: Intent) {
        @Suppress("DEPRECATION")
        viewModel.initProductVariant(
            product = intent.getSerializableExtra(EXTRA_PRODUCT) as? Storefront.Product,
            productId = intent.getStringExtra(EXTRA_PRODUCT_ID),
            productHandle = intent.getStringExtra(EXTRA_PRODUCT_HANDLE),
            variantId = intent.getStringExtra(EXTRA_VARIANT_ID),
            variantSku = intent.getStringExtra(EXTRA_VARIANT_SKU),
            collectionRawId = intent.getStringExtra(EXTRA_COLLECTION_ID),
            source = intent.getSerializableExtra(EXTRA_SOURCE) as? ProductViewSource,
            collection = intent.getParcelableExtra<Parcelable>(EXTRA_COLLECTION) as? BelvirexCollection
        )
    }

    private fun setupToolbar() {
        // The toolbar gets an empty title; its item and background colours are then set from the
        // app's toolbar extensions.
        setupToolbar(binding.toolbar, "")
        binding.toolbar.apply {
            updateToolbarItemsColor()
            updateBackgroundColor()
        }
    }

    private fun setupRecyclerView() {
        adapter = ProductDetailsAdapter(
            lifecycleOwner = this,
            listener = viewModel,
            customBlockWebViewCache = viewModel.customBlockWebViewCache,
            viewHolderImpressionMonitor = viewHolderImpressionMonitor,
            webChromeClientListener = WebChromeClientHelper(BuildConfigUtil().packageId, this, this),
            themesV2Colors = colors
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // With no item animator, items changed with a payload are redrawn in place without the
        // default change animation.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
    }

    private fun setupFloatingCart() {
        // Hidden until an add-to-cart event shows it.
        binding.floatingCart.hide()
        binding.floatingCart.setOnClickListener {
            CartNavigator.openCartFromSource(this, CartViewSource.icon)
        }
    }

    /**
     * Each pair links a view-model stream to the handler that acts on it.
     */
    private fun registerObservers() = with(viewModel) {
        setupObserver(loadingLiveData to ProductDetailsActivityRegisterObserversClosure1x2(binding.progressIndicator)::set)
        setupObserver(showErrorAndDismissLiveEvent to ::showErrorAndDismissObserver)
        setupObserver(updateWishlistErrorLiveEvent to ::wishlistErrorObserver)
        setupObserver(pdpBlocksStateLiveData to ::pdpBlocksStateObserver)
        setupObserver(navigationLiveEvent to ::navigationObserver)
        setupSingleEventObserver(showFloatingCartAddProductLiveEvent to ::showFloatingCartObserver)
        setupObserver(isProductAddedToFavorite to ::productAddedToFavoriteObserver)
        setupObserver(productsCountLiveData to ::productsCountObserver)
        setupObserver(scrollLiveEvent to ::scrollObserver)
        setupObserver(checkoutWarningMessageLiveData to ProductDetailsActivityRegisterObserversClosure1x11(this@ProductDetailsActivity))
        setupFlowObserver(themeV2ColorsFlow to ProductDetailsActivityRegisterObserversClosure1x13(this@ProductDetailsActivity))
        setupFlowObserver(openWebCheckoutFlow to ::webCheckoutObserver)
    }

    internal fun pdpBlocksStateObserver(state: PDPBlockState) {
        // The items are replaced on every emission. An Init payload rebinds the whole list; any
        // other payload notifies each changed position once, e.g. positions [2, 5, 2] notify 2 and
        // 5, each with the payload so the holders can update in part.
        adapter.items = state.blocks.toList()
        if (state.payload is PDPPayload.Init) {
            adapter.notifyDataSetChanged()
        } else {
            state.itemPositionsUpdated.distinct().forEach { position ->
                adapter.notifyItemChanged(position, state.payload)
            }
        }
        // The first gallery block carries the favorite state that is returned to the opener.
        state.blocks.filterIsInstance<GalleryViewItem>().firstOrNull()?.let {
            isProductFavorite = it.isFavorited
        }
    }

    internal fun checkoutWarningMessageObserver(message: String) {
        // Blank messages show nothing.
        if (message.isNotBlank()) showWarningSnackbar(message, colors)
    }

    internal fun wishlistErrorObserver(message: String) {
        showErrorSnackbar(BelvirexError(message), colors)
    }

    /**
     * Null emissions are ignored and the last colours stay. Once set, pageThemeColors makes every
     * later snackbar use the page's theme; the root, the progress indicator, the floating cart
     * tints and the toolbar are restyled here.
     */
    internal fun themeV2ColorsObserver(themeV2Colors: ThemeV2Colors?) {
        themeV2Colors ?: return
        pageThemeColors = themeV2Colors
        with(binding) {
            root.setBackgroundColor(themeV2Colors.pageColor(this@ProductDetailsActivity))
            progressIndicator.applyIndeterminateTheme(themeV2Colors)
            floatingCart.backgroundTintList =
                ColorStateList.valueOf(themeV2Colors.brandPrimaryColor(this@ProductDetailsActivity))
            floatingCart.imageTintList =
                ColorStateList.valueOf(themeV2Colors.buttonPrimaryTextColor(this@ProductDetailsActivity))
            toolbar.updateBackgroundColor()
            toolbar.updateToolbarItemsColor()
        }
    }

    /**
     * Shows the floating cart and confirms the add with a snackbar.
     */
    internal fun showFloatingCartObserver() {
        binding.floatingCart.show()
        showSuccessSnackbar(getString(R.string.pdp_added_to_cart), colors)
    }

    internal fun productsCountObserver(count: Int?) {
        // A null count is treated as 0. The content description uses the plural form for that
        // count, and at 0 the cart button is hidden. A positive count does not show it: in this
        // class only the add-to-cart observer does.
        val itemsCount = count ?: 0
        binding.floatingCart.contentDescription =
            resources.getQuantityString(R.plurals.pdp_floating_cart_a11y, itemsCount, itemsCount)
        if (itemsCount == 0) binding.floatingCart.hide()
    }

    /**
     * Also records the new state for the result given back to the opener.
     */
    internal fun productAddedToFavoriteObserver(isFavorite: Boolean) {
        isProductFavorite = isFavorite
        val message = if (isFavorite) R.string.pdp_favorite_added else R.string.pdp_favorite_removed
        showSuccessSnackbar(getString(message), colors)
    }

    internal fun scrollObserver(scrollEvent: ScrollEvent) {
        val layoutManager = binding.recyclerView.layoutManager ?: return
        // With no layout manager nothing happens. Scrolling to the bottom uses the scroller made
        // by ProductDetailsActivityCreateSmoothScrollerClosure; scrolling to the top snaps the
        // target item to the top edge of the list.
        val scroller = when (scrollEvent) {
            is ScrollEvent.ScrollToBottom -> ProductDetailsActivityCreateSmoothScrollerClosure(this)
            is ScrollEvent.ScrollToTop -> object : LinearSmoothScroller(this) {
                override fun getVerticalSnapPreference() = SNAP_TO_START
            }
        }
        scroller.targetPosition = scrollEvent.position
        layoutManager.startSmoothScroll(scroller)
    }

    internal fun webCheckoutObserver(webCheckout: CheckoutNavigation.WebCheckout?) {
        // A null emission launches nothing.
        webCheckout?.let(startCheckoutForResult::launch)
    }

    internal fun navigationObserver(event: NavigationEvent) {
        // Back closes through finishWithResult, so the opener still gets its result. A web view
        // with showPageTitle gets an empty title, otherwise the event's title or an empty one. The
        // cart falls back to the automatic source, both wishlist dialogs report success through
        // onFavoriteChanged, and the two login-required dialogs differ only in their
        // account-creation source.
        when (event) {
            is NavigationEvent.Back -> finishWithResult()
            is NavigationEvent.Share -> share(event.shareMessage)
            is NavigationEvent.ProductsList -> ProductsListNavigator().openProductsListActivity(
                context = this,
                source = event.source,
                collectionRawId = RawIdHelper.toRawCollectionId(event.collectionGlobalId)
            )
            is NavigationEvent.UGC -> openUGC(event.productRawId)
            is NavigationEvent.FullImageShared -> openFullImageShared(event)
            is NavigationEvent.FullImage -> startActivity(
                Intent(this, FullImageActivity::class.java).putExtra(EXTRA_IMAGE_URL, event.imageUrl)
            )
            is NavigationEvent.WriteReview -> startActivity(
                Intent(this, WriteReviewActivity::class.java)
                    .putExtra(EXTRA_WRITE_REVIEW_RATING, event.rating)
                    .putExtra(EXTRA_PRODUCT, event.product)
            )
            is NavigationEvent.Reviews -> startActivity(
                Intent(this, ReviewsActivity::class.java)
                    .putExtra(EXTRA_PRODUCT_WITH_REVIEWS, event.productWithReviews)
            )
            is NavigationEvent.ProductDescription -> startActivity(
                Intent(this, ProductDescriptionActivity::class.java)
                    .putExtra(EXTRA_DESCRIPTION_TITLE, event.title)
                    .putExtra(EXTRA_DESCRIPTION, event.description)
            )
            is NavigationEvent.WebView -> event.url?.let { url ->
                WebViewNavigator.openWebViewActivity(this, url, if (event.showPageTitle) "" else event.title.orEmpty())
            }
            is NavigationEvent.Cart -> CartNavigator.openCartFromSource(
                this,
                event.cartViewSource ?: CartViewSource.automatic
            )
            is NavigationEvent.ProductDetails -> openProductDetails(event)
            is NavigationEvent.FavoriteAddDialog -> WishlistNavigator.openAddToWishlistVariantDialog(
                fragmentManager = supportFragmentManager,
                addToWishlistParameter = event.addToWishlistParameter,
                onAddToWishlistSuccess = { onFavoriteChanged(true) }
            )
            is NavigationEvent.FavoriteRemoveDialog -> WishlistNavigator.openRemoveFromWishlistDialog(
                fragmentManager = supportFragmentManager,
                removeFromWishlistParameter = RemoveFromWishlistParameter(
                    productToRemove = event.product,
                    viewSource = WishlistUpdateSource.product
                ),
                onRemoveFromWishlistSuccess = { onFavoriteChanged(false) }
            )
            is NavigationEvent.SubscriptionDialog -> showSubscriptionDialog(event.options, event.source)
            is NavigationEvent.InstallmentPaymentDialog -> InstallmentPaymentDialogFragment.newInstance()
                .show(supportFragmentManager, INSTALLMENT_PAYMENT_DIALOG_TAG)
            is NavigationEvent.SubscribeToBackInStockConfirmationDialog -> showMessageDialog(getString(event.messageResId))
            is NavigationEvent.SubscribeToBackInStockLoginRequiredDialog -> showLoginRequiredDialog(
                event.imageWithMessageDialogData,
                event.product,
                AccountCreateSource.pdp_back_in_stock
            )
            is NavigationEvent.FavoriteLoginDialog -> showLoginRequiredDialog(
                event.imageWithMessageDialogData,
                event.product,
                AccountCreateSource.product_favorited_pdp
            )
            is NavigationEvent.YoutubePlayer -> startActivity(
                Intent(this, YoutubePlayerActivity::class.java).putExtra(EXTRA_YOUTUBE_VIDEO_ID, event.videoId)
            )
            is NavigationEvent.VideoPlayer -> startActivity(
                Intent(this, VideoPlayerActivity::class.java).putExtra(EXTRA_VIDEO_URL, event.source)
            )
            is NavigationEvent.ErrorDialog -> showMessageDialog(event.message)
            is NavigationEvent.GatedLogin -> openGatedLogin(event.gatedLoginData)
            is NavigationEvent.ShopSimilar -> SearchNavigator.openPhotoSearchResults(
                this,
                event.photoSearchData,
                ProductViewSource.search_image_shop_similar
            )
            is NavigationEvent.RouteDestination -> GenericNavigator.navigateToDestination(this, event.destination)
            is NavigationEvent.ShowToast -> showToast(event.message, event.messageType)
        }
    }

    private fun openProductDetails(event: NavigationEvent.ProductDetails) {
        // Opens another product page on top; this one is finished only when the event asks for it.
        startActivity(
            createIntent(
                context = this,
                source = event.source,
                product = event.product,
                productId = event.productId,
                productHandle = event.productHandle,
                variantId = event.variantId
            )
        )
        if (event.shouldFinishActivity) finish()
    }

    private fun openFullImageShared(event: NavigationEvent.FullImageShared) {
        val intent = Intent(this, FullImageSharedActivity::class.java)
            .putExtra(EXTRA_IMAGE_URL, event.imageUrl)
        val transitionName = event.imageView.transitionName
        // A shared-element transition needs the image view's transition name; without one, the
        // full image opens with no transition.
        if (transitionName.isNullOrEmpty()) {
            startActivity(intent)
        } else {
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, event.imageView, transitionName)
            startActivity(intent, options.toBundle())
        }
    }

    private fun openUGC(productRawId: String) {
        val intent = AddressableActivities.UGC_ACTIVITY.getIntentFor(packageName)
            .putExtra(EXTRA_UGC_PRODUCT_ID, productRawId)
        // Started only when some activity resolves the UGC intent; otherwise the tap does nothing.
        if (intent.resolveActivity(packageManager) != null) startActivity(intent)
    }

    private fun share(shareMessage: String) {
        val sendIntent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, shareMessage)
        // The chooser is shown without a title.
        startActivity(Intent.createChooser(sendIntent, null))
    }

    private fun showToast(message: String, messageType: ToastType) {
        // Each toast type maps to the snackbar of the same kind, in the page's colours.
        when (messageType) {
            ToastType.SUCCESS -> showSuccessSnackbar(message, colors)
            ToastType.WARNING -> showWarningSnackbar(message, colors)
            ToastType.ERROR -> showErrorSnackbar(BelvirexError(message), colors)
        }
    }

    private fun onFavoriteChanged(isFavorite: Boolean) {
        // After a wishlist dialog succeeds, updates the page's block state first and then the view
        // model's favorite flag.
        viewModel.onStateChanged(PDPAction.ToggleFavorite(isFavorite))
        viewModel.addedToFavorite(isFavorite)
    }

    private fun showMessageDialog(message: String, title: String? = null) {
        // A null title shows the dialog without a title.
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private fun showSubscriptionDialog(options: List<SubscriptionOption>, source: AddToCartSource) {
        // Picking an item passes the option at that index to the view model; getOrNull turns an
        // out-of-range index into null. Cancel does nothing.
        AlertDialog.Builder(this)
            .setTitle(R.string.pdp_subscription_dialog_title)
            .setItems(options.map { it.name }.toTypedArray()) { _, which ->
                viewModel.subscriptionPurchaseOptionSelected(options.getOrNull(which), source)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun showLoginRequiredDialog(
        dialogData: ImageWithMessageDialogData,
        product: Storefront.Product,
        accountCreateSource: AccountCreateSource
    ) {
        // true opens the account-creation form and false the sign-in form; both carry the product
        // for analytics.
        val openAccount = { create: Boolean ->
            startActivity(UserAuthenticationNavigator.getIntent(packageName, accountCreateSource, openCreateForm = create,
                productAnalyticsModel = product.toProductAnalyticsModel()))
        }
        val image = ImageView(this).apply {
            adjustViewBounds = true
            // A logo is fitted whole; any other image is cropped to fill.
            scaleType = if (dialogData.isLogo) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
            setUrlWithOwner(this@ProductDetailsActivity, dialogData.image)
        }
        // The negative button opens account creation only when the configuration enables it;
        // otherwise it just closes the dialog.
        AlertDialog.Builder(this)
            .setView(image)
            .setMessage(dialogData.message)
            .setPositiveButton(co.belvirex.app.R.string.infra_sign_in) { _, _ -> openAccount(false) }
            .setNegativeButton(dialogData.actionMessage) { _, _ -> if (BelvirexConfiguration.isAccountCreationEnabled) openAccount(true) }
            .show()
    }

    private fun openGatedLogin(gatedLoginData: GatedLoginData) {
        // Stored before the dialog starts so that the result callback can pass its payment type
        // on.
        pendingGatedLogin = gatedLoginData
        viewModel.showGatedLoginDialogUseCase(
            this,
            AccountCreateSource.pdp_sign_in,
            gatedLoginData,
            viewModel.gatedLoginRepository,
            gatedLoginData.paymentType,
            startGatedLoginForResult
        )
    }

    private fun finishWithResult() {
        // A result is set only when the opener gave an adapter position, and an unknown favorite
        // state is returned as false. E.g. a page opened with position 4 and then favorited
        // returns RESULT_OK carrying 4 and true.
        val adapterPosition = intent.getIntExtra(EXTRA_ADAPTER_POSITION, NO_ADAPTER_POSITION)
        if (adapterPosition != NO_ADAPTER_POSITION) {
            setResult(
                Activity.RESULT_OK,
                Intent()
                    .putExtra(EXTRA_ADAPTER_POSITION, adapterPosition)
                    .putExtra(EXTRA_IS_PRODUCT_FAVORITE, isProductFavorite ?: false)
            )
        }
        finish()
    }

    companion object {
        // Extras read by this screen
        const val EXTRA_PRODUCT = "product"
        const val EXTRA_PRODUCT_ID = "product_id"
        const val EXTRA_PRODUCT_HANDLE = "product_handle"
        const val EXTRA_VARIANT_ID = "variant_id"
        const val EXTRA_VARIANT_SKU = "variant_sku"
        const val EXTRA_COLLECTION_ID = "collection_id"
        const val EXTRA_COLLECTION = "collection"
        const val EXTRA_SOURCE = "source"

        // Given by openers for a result, returned with the favorite state
        const val EXTRA_ADAPTER_POSITION = "adapter_position"
        const val EXTRA_IS_PRODUCT_FAVORITE = "is_product_favorite"

        // Extras of the screens opened from here
        private const val EXTRA_WRITE_REVIEW_RATING = "product_review"
        private const val EXTRA_PRODUCT_WITH_REVIEWS = "product_with_reviews"
        private const val EXTRA_DESCRIPTION_TITLE = "title"
        private const val EXTRA_DESCRIPTION = "productDescription"
        private const val EXTRA_YOUTUBE_VIDEO_ID = "youtubeVideoId"
        private const val EXTRA_VIDEO_URL = "videoUrl"
        /**
         * The same key string as EXTRA_PRODUCT_ID, but it is put on the UGC screen's intent.
         */
        private const val EXTRA_UGC_PRODUCT_ID = "product_id"
        private const val EXTRA_IMAGE_URL = "url"

        private const val INSTALLMENT_PAYMENT_DIALOG_TAG = "installment_payment_dialog"
        /**
         * Marks that no adapter position was given; see finishWithResult.
         */
        private const val NO_ADAPTER_POSITION = -1

        /** Intent that opens the product page of [product] (or of the product with [productId] / [productHandle]). */
        fun createIntent(
            context: Context,
            source: ProductViewSource?,
            product: Storefront.Product? = null,
            productId: String? = null,
            productHandle: String? = null,
            variantId: String? = null,
            variantSku: String? = null,
            collectionRawId: String? = null,
            collection: BelvirexCollection? = null
        ): Intent = Intent(context, ProductDetailsActivity::class.java).apply {
            // The product, collection and source are added only when given. The string extras are
            // added even when null and read back as null.
            product?.let { putExtra(EXTRA_PRODUCT, it) }
            putExtra(EXTRA_PRODUCT_ID, productId)
            putExtra(EXTRA_PRODUCT_HANDLE, productHandle)
            putExtra(EXTRA_VARIANT_ID, variantId)
            putExtra(EXTRA_VARIANT_SKU, variantSku)
            putExtra(EXTRA_COLLECTION_ID, collectionRawId)
            collection?.let { putExtra(EXTRA_COLLECTION, it) }
            source?.let { putExtra(EXTRA_SOURCE, it) }
        }
    }
}
