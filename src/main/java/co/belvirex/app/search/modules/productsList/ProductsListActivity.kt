/*
 * Shows a scrolling list of products for a collection or a search, with an actions card for
 * sorting and filtering that slides away while scrolling, removable pills for active filters,
 * related category chips and an optional search bar. onCreate reads the collection from the
 * intent, builds the views, registers observers on ProductsListViewModel and then passes every
 * intent extra to the view model. The view model pushes products, sort and filter options, title,
 * errors and one-shot events back through the observer methods, while taps from adapters, sheets
 * and the search bar go to it. Opening a product uses request code 1057, and onActivityResult
 * writes the returned favorite flag and countdown launches back into the list. Leaving by back or
 * home always returns the search bar text as a RESULT_OK result.
 */
package co.belvirex.app.search.modules.productsList

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.MenuItem
import android.view.ViewGroup

import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Slide
import androidx.transition.TransitionManager

import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.models.app.ProductWithVariant
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.modules.quickadd.QuickAddDialogFragment
import co.belvirex.app.search.databinding.ActivityProductsListBinding
import co.belvirex.app.search.models.ErrorType
import co.belvirex.app.search.modules.filters.FilterDialogBottomSheet
import co.belvirex.app.search.modules.search.RelatedCategoriesAdapter
import co.belvirex.app.search.modules.search.RelatedCategoriesAdapterInterface
import co.belvirex.app.search.modules.search.RelatedCategoriesViewHolderListener
import co.belvirex.app.search.utils.pokos.FilterDialogData
import co.belvirex.app.utils.adapters.ProductsListAdapter
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.enums.CollectionResultAction
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.app.utils.extensions.shopify.toProductAnalyticsModel
import co.belvirex.app.utils.helpers.DeepLinkHelper
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.app.utils.listeners.CountdownTimerListener
import co.belvirex.app.utils.listeners.FavoriteProductListener
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.app.utils.navigation.WishlistNavigator
import co.belvirex.app.utils.pokos.ProductsListFavoriteSettingsData
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupToolbar
import co.belvirex.commonandroid.extensions.updateLayoutOnTransitionEnd
import co.belvirex.commonandroid.extensions.recyclerview.removeItemAnimator
import co.belvirex.commonandroid.extensions.recyclerview.onScrolled
import co.belvirex.commonandroid.extensions.view.isVisible
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlag
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.models.RelatedCategory
import co.belvirex.commondomain.models.SearchInfo
import co.belvirex.commondomain.models.filter.RelatedCategoryData
import co.belvirex.commondomain.pokos.AddToWishlistParameter
import co.belvirex.commondomain.pokos.RemoveFromWishlistParameter
import co.belvirex.commonui.extensions.activity.setSlideAnimation
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.activity.showSuccessSnackbar
import co.belvirex.commonui.extensions.activity.showWarningSnackbar
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.commonui.helpers.DimensionHelper
import co.belvirex.commonui.listeners.InlineSelectorPillListener
import co.belvirex.commonui.listeners.ScrollBottomListener
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.commonui.viewitems.InlineSelectorPillViewItem
import co.belvirex.datamodel.models.sort.BaseSortOption
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import co.belvirex.utilities.models.QueryParameters

import com.bumptech.glide.Glide
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.AccountCreateSource
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements the product, scroll-bottom, favorite, countdown and related-category callbacks
 * itself, so the adapters receive this activity as their listener.
 */
class ProductsListActivity : BaseToolbarActivity(), ItemsClickListener, ScrollBottomListener,
    FavoriteProductListener, CountdownTimerListener, RelatedCategoriesViewHolderListener {

    companion object {
        /**
         * Scroll distance per scroll callback that must be exceeded before the actions card
         * reacts: above it hides the card, below its negative shows it, and anything in between
         * leaves the card as it is.
         */
        private const val SCROLL_DELTA = 40;
        /**
         * Lists with this many items or fewer never hide the actions card: with 4 items any scroll
         * shows it, while with 5 items the card can hide.
         */
        private const val AVERAGE_VIEW_COUNT_TO_ALLOW_SCROLL = 4
        /**
         * Milliseconds to wait between setting a new product list and smoothly scrolling to its
         * first item, when the view model asks for a scroll reset.
         */
        private const val DELAY_FOR_SCROLL = 300L
    }

    /**
     * Assigned in onCreate right after super.onCreate; reading it any earlier throws because it is
     * lateinit.
     */
    lateinit var binding: ActivityProductsListBinding

    /**
     * Parsed from the intent in onCreate and null when no collection extra is present;
     * isCollection mirrors whether it was found.
     */
    private var collection: BelvirexCollection? = null
    internal val viewModel: ProductsListViewModel by lazy(ProductsListActivityViewModelClosure2(this))
    private val analyticsHelper: AnalyticsInterface by lazy(ProductsListActivityAnalyticsHelperClosure2)

    /**
     * Read once from a feature flag when the activity instance is constructed, not on each use.
     */
    internal val visibleThresholdBeforeListScroll: Int =
        LaunchDarklyFeatureFlag().plpVisibleThresholdBeforeListScroll

    /**
     * Built on first use, and it captures collection and isCollection at that moment, so it must
     * not be touched before onCreate has read the intent; setupView makes the first access after
     * that.
     */
    private val adapter: ProductsListAdapter by lazy {
        ProductsListAdapter(
            glideRequestManager = Glide.with(this),
            productListener = this,
            productViewSource = ProductViewSource.collections_page,
            isQuickAddEnabled = BelvirexConfiguration.isQuickAddEnabled(),
            favoriteProductListener = this,
            belvirexCollection = collection,
            countdownTimerListener = this,
            isCollection = isCollection,
            lifecycleOwner = this
        )
    }
    /**
     * Lazy because it needs binding.rvRelatedCategories, which exists only after setContentView in
     * onCreate.
     */
    private val relatedCategoriesAdapter: RelatedCategoriesAdapterInterface by lazy {
        RelatedCategoriesAdapter(
            recyclerView = binding.rvRelatedCategories,
            clickListener = this,
            themeColors = themeV2Colors
        )
    }

    /**
     * True while a slide transition on the actions card is running; both guards below refuse a new
     * show or hide until it ends, so quick scrolling cannot restart the transition midway.
     */
    private var isRunningAnimation = false
    private val canShowActionsCard get() = !binding.actionsCard.isVisible && !isRunningAnimation
    private val canHideActionsCard get() = binding.actionsCard.isVisible && !isRunningAnimation

    /**
     * Slide-from-top transition that targets only the actions card; created in setupActionsCard
     * and cleared in onDestroy.
     */
    private var actionBarSlideTransition: Slide? = null
    private var isCollection: Boolean = false
    /**
     * The sort sheet is created once and reused across clicks, whereas the filter sheet is
     * recreated on every click and dropped when new filter options arrive.
     */
    private var sortDialogBottomSheet: SortDialogBottomSheet? = null
    private var filterDialogBottomSheet: FilterDialogBottomSheet? = null

    /**
     * Order matters here: collection must be read before setupView first touches the lazy adapter,
     * and observers are registered before loadViewModel starts loading data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setSlideAnimation { showActionsCard() }

        super.onCreate(savedInstanceState)
        binding = ActivityProductsListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // API 33 added a typed getParcelableExtra; older versions use the untyped call plus a safe
        // cast, so an extra of another type gives null instead of throwing.
        collection = intent?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelableExtra("collection", BelvirexCollection::class.java)
            } else {
                it.getParcelableExtra<Parcelable>("collection") as? BelvirexCollection
            }
        }
        isCollection = collection.isNotNull()

        setupView()
        registerObservers()
        loadViewModel(collection)
    }

    /**
     * Only RESULT_OK results are handled; cancelled or failed results leave the list unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Request code 1057 is the one passed in showProductDetailsObserver; its result
                // carries the list position of the opened product, its favorite flag and an array
                // of actions.
                1057 -> {
                    val adapterPosition = data?.getSerializableExtra("adapter_position") as? Int
                    adapterPosition?.also { position ->
                        val isProductFavorite =
                            data?.getSerializableExtra("is_product_favorite") as? Boolean ?: false
                        // A missing favorite flag counts as false, and the cached product is
                        // changed and its row redrawn only when the flag differs, so an unchanged
                        // product is not rebound.
                        if (adapter.getProducts()[position].isFavorite != isProductFavorite) {
                            adapter.getProducts()[position].isFavorite = isProductFavorite
                            adapter.notifyItemChanged(position)
                        }
                    }
                    // When the returned actions include COUNTDOWN_TIMER_FINISH, the product in the
                    // product_launched extra is handed to the view model, as
                    // onCountdownTimerFinished does for timers inside the list.
                    val actionList =
                        data?.getSerializableExtra("action") as? Array<CollectionResultAction>
                    if (actionList?.contains(CollectionResultAction.COUNTDOWN_TIMER_FINISH).orFalse()) {
                        getProductLaunchedExtra(data)
                    }
                }
                1064 -> viewModel.onLogIn()
            }
        }
    }

    /**
     * Ends any transition still running on the root layout before the views are torn down, then
     * drops the transition reference.
     */
    override fun onDestroy() {
        TransitionManager.endTransitions(binding.rootLayout)
        actionBarSlideTransition = null
        super.onDestroy()
    }

    /**
     * Does not call super; finishActivityWithSearchTextResult closes the activity itself after the
     * view model has been told about the back press.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed(context = this)
        finishActivityWithSearchTextResult()
    }

    override fun onResume() {
        // Syncs the spinner with the view model's last loading value before resuming; a null value
        // counts as not loading.
        binding.progressIndicator.isVisible = viewModel.progressLiveData.value ?: false
        super.onResume()
    }

    /**
     * The toolbar home button finishes with the search text result just like back; super still
     * runs for every item, home included.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishActivityWithSearchTextResult()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Every exit returns RESULT_OK with the current search bar text under search_query, even when
     * nothing was typed, after clearing the view model's search.
     */
    private fun finishActivityWithSearchTextResult() {
        val intent = Intent().apply {
            putExtra("search_query", binding.searchBar.text)
        }
        viewModel.clearSearch()
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onHomeClicked() {
        super.onHomeClicked()
        viewModel.onBackPressed(context = this)
    }

    /**
     * A missing extra and an extra of another type are both ignored, so nothing reaches the view
     * model in those cases.
     */
    private fun getProductLaunchedExtra(data: Intent?) {
        data?.getSerializableExtra("product_launched")?.also { intentExtra ->
            (intentExtra as? Storefront.Product)?.also { product ->
                viewModel.onProductLaunched(product)
            }
        }
    }

    /**
     * Paints the toolbar, page backgrounds, sort and filter buttons, dividers, list and spinner
     * from the theme colors; called once from setupView before any other setup.
     */
    private fun setupTheme() {
        binding.apply {
            val context = root.context

            productListToolbar.apply {
                setupToolbar(this)
                updateToolbarItemsColor()
                updateBackgroundColor()
            }

            rootLayout.setBackgroundColor(themeV2Colors.pageColor(context))
            actionsCard.setBackgroundColor(themeV2Colors.pageColor(context))
            rvRelatedCategories.setBackgroundColor(themeV2Colors.pageColor(context))

            sortByTextView.apply {
                setTextColor(themeV2Colors.primaryTextColor(context))
                setBackgroundTintList(ColorStateList.valueOf(themeV2Colors.pageColor(context)))
            }
            filterBy.apply {
                setTextColor(themeV2Colors.primaryTextColor(context))
                setBackgroundTintList(ColorStateList.valueOf(themeV2Colors.pageColor(context)))
            }

            activeFilters.setBackgroundColor(themeV2Colors.pageColor(context))

            topDividerView.setBackgroundColor(themeV2Colors.dividingLinesColor(context))
            verticalDividerView.setBackgroundColor(themeV2Colors.dividingLinesColor(context))
            bottomDividerView.setBackgroundColor(themeV2Colors.dividingLinesColor(context))

            recyclerView.setBackgroundColor(themeV2Colors.pageColor(context))
            progressIndicator.applyIndeterminateTheme(themeV2Colors)
        }
    }

    /**
     * Theme first, then the actions card; the cart badge starts from the view model's current
     * count, zero if none has arrived yet, and updateProductsCount keeps it current afterwards.
     */
    private fun setupView() {
        setupTheme()
        setupActionsCard()
        with(binding) {
            cartIconView.load(viewModel.productsCountLiveData.value.orZero())
            cartIconView.setSafeOnClickListener {
                CartNavigator.openCartFromSource(
                    context = this@ProductsListActivity,
                    source = CartViewSource.icon
                )
            }
        }
        // The empty title stays until updateTitle receives a value from the view model.
        title = ""
        binding.recyclerView.removeItemAnimator()
        // First access of the lazy adapter, which is safe here because onCreate has already set
        // collection and isCollection.
        binding.recyclerView.adapter = adapter
    }

    private fun setupActionsCard() {
        binding.apply {
            actionBarSlideTransition = Slide(Gravity.TOP).apply {
                addTarget(actionsCard)
            }

            // Each click creates a fresh filter sheet, listens for its apply result and asks the
            // view model for filter data; the answer arrives through updateFiltersDialog, which
            // fills this same sheet.
            filterBy.setSafeOnClickListener {
                filterDialogBottomSheet = FilterDialogBottomSheet()
                filterDialogBottomSheet?.show(supportFragmentManager, null)
                filterDialogBottomSheet?.setFragmentResultListener(
                    "filter_dialog_apply_filters",
                    ProductsListActivitySetupActionsCardClosure1x1x1(this@ProductsListActivity)
                )
                viewModel.updateFilters()
            }
            setupScrollListener()

            // Tapping a pill removes the filter at that pill's index; the pill text itself is not
            // used.
            activeFilters.init(
                listener = object : InlineSelectorPillListener {
                    override fun onInlineSelectorPillClicked(pillText: String, index: Int) {
                        viewModel.removeSingleFilter(index)
                    }
                },
                themeColors = getThemeV2Colors(),
                enableCloseIcon = true
            )
        }
    }

    /**
     * If app start-up data is not initialized the screen closes at once instead of loading;
     * otherwise every intent extra, any of which may be null, goes to the view model, with the
     * same API 33 split for parcelables as in onCreate.
     */
    private fun loadViewModel(collection: BelvirexCollection?) {
        if (appStartUpRepository.isInitialized()) {
            viewModel.onCreate(
                collectionRawId = intent?.getStringExtra("collection_shopify_id"),
                collectionHandle = intent?.getStringExtra("collectionHandle"),
                collection = collection,
                source = intent?.getSerializableExtra("source") as? CollectionViewSource,
                relatedCategoryData = intent?.let {
                    if (Build.VERSION.SDK_INT >= 33) {
                        it.getParcelableExtra("related_category_data", RelatedCategoryData::class.java)
                    } else {
                        it.getParcelableExtra<Parcelable>("related_category_data") as? RelatedCategoryData
                    }
                },
                searchInfo = intent?.let {
                    if (Build.VERSION.SDK_INT >= 33) {
                        it.getParcelableExtra("search_info", SearchInfo::class.java)
                    } else {
                        it.getParcelableExtra<Parcelable>("search_info") as? SearchInfo
                    }
                },
                queryParameters = intent?.let {
                    if (Build.VERSION.SDK_INT >= 33) {
                        it.getParcelableExtra("query_parameters", QueryParameters::class.java)
                    } else {
                        it.getParcelableExtra<Parcelable>("query_parameters") as? QueryParameters
                    }
                }
            )
        } else {
            finish()
        }
    }

    /**
     * Shows the card only when it is hidden and no slide is running, so repeated upward scroll
     * events start at most one transition.
     */
    private fun showActionsCard() {
        if (canShowActionsCard) {
            startActionsCardAnimation(isVisible = true)
        }
    }

    private fun hideActionsCard() {
        if (canHideActionsCard) {
            startActionsCardAnimation(isVisible = false)
        }
    }

    /**
     * Ends any running transition first, then begins a delayed transition so the visibility change
     * on the last line is animated; isRunningAnimation is cleared by the layout end callback, or
     * at once when no transition exists, so the guards never stay locked.
     */
    private fun startActionsCardAnimation(isVisible: Boolean) {
        isRunningAnimation = true
        val rootLayout = binding.rootLayout

        TransitionManager.endTransitions(rootLayout)

        actionBarSlideTransition?.apply {
            updateLayoutOnTransitionEnd(binding.rootLayout) {
                isRunningAnimation = false
            }
            TransitionManager.beginDelayedTransition(binding.rootLayout, this)

        } ?: run {
            isRunningAnimation = false
        }

        binding.actionsCard.isVisible = isVisible
    }

    /**
     * An empty list hides the product list and shows an empty state: the search variant when the
     * search bar is visible, the plain one otherwise.
     */
    internal fun productsObserver(products: List<ProductWithVariant>) {
        val isNotEmpty = products.isNotEmpty()
        val isEmpty = products.isEmpty()

        val binding = this.binding
        binding.recyclerView.isVisible = isNotEmpty

        if (binding.searchBar.isVisible) {
            binding.errorStateSearch.isVisible = isEmpty
        } else {
            binding.errorState.isVisible = isEmpty
        }

        adapter.setProducts(products)
        // The reset request is consumed once: the flag is cleared before the delayed scroll
        // starts, so later product updates do not scroll back to the top again.
        if (viewModel.shouldResetScrollState) {
            viewModel.shouldResetScrollState = false
            lifecycleScope.launch {
                delay(DELAY_FOR_SCROLL)
                binding.recyclerView.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * The chip row is hidden whenever the related category list is empty.
     */
    internal fun relatedCategoriesObserver(relatedCategories: List<RelatedCategory>) {
        relatedCategoriesAdapter.setList(relatedCategories)
        binding.rvRelatedCategories.isVisible = relatedCategories.isNotEmpty()
    }

    /**
     * Sort becomes clickable only with at least two options. The sheet is built from the options
     * of the first list seen and then reused; a click while it is already added is ignored, and
     * the result listener is set again on each click.
     */
    internal fun sortOptionsObserver(sortOptions: List<BaseSortOption>) {
        if (sortOptions.size > 1) {
            with(binding) {
                sortByTextView.setOnClickListener {
                    if (sortDialogBottomSheet?.isAdded == true) return@setOnClickListener

                    if (sortDialogBottomSheet == null) {
                        sortDialogBottomSheet =
                            SortDialogBottomSheet.newInstance(items = sortOptions)
                    }
                    sortDialogBottomSheet?.show(
                        supportFragmentManager,
                        "SortDialogBottomSheet"
                    )

                    sortDialogBottomSheet?.setFragmentResultListener(
                        "sort_dialog_on_item_selected",
                        ProductsListActivitySortOptionsObserverClosure1x1(this@ProductsListActivity)
                    )
                }
            }
        }
    }

    /**
     * New filter options close and drop any open filter sheet. Each option becomes a closable
     * pill, and the list keeps 8 dp of top padding only when there are no pills, so the pill row
     * takes that space otherwise.
     */
    internal fun filterOptionsObserver(filterOptions: List<String>) {
        filterDialogBottomSheet?.dismiss()
        filterDialogBottomSheet = null

        binding.activeFilters.isVisible = filterOptions.isNotEmpty()
        binding.activeFilters.setPills(
            pills = filterOptions.map { option ->
                InlineSelectorPillViewItem(
                    text = option,
                    enabledTextColor = themeV2Colors.secondaryTextColor(this),
                    borderColor = themeV2Colors.dividingLinesColor(this)
                )
            }
        )
        binding.recyclerView.updatePadding(
            top = if (binding.activeFilters.pills.isEmpty()) {
                DimensionHelper.convertDpToPixel(
                    8F,
                    baseContext
                ).toInt()
            } else {
                0
            }
        )
    }

    /**
     * Only a true value acts, resetting an existing sort sheet to its default option; with no
     * sheet yet, nothing happens.
     */
    internal fun showDefaultSortOptionObserver(showDefaultSortOption: Boolean) {
        if (showDefaultSortOption) {
            sortDialogBottomSheet?.setToDefaultOption()
        }
    }

    /**
     * Binds each view model stream to its handler in this activity; the sort visibility stream
     * sets the sort button's visibility directly through a property reference.
     */
    private fun registerObservers() {
        viewModel.run {
            setupObserver(progressLiveData to ::onProgressChange)

            setupObserver(productsLiveData to ::productsObserver)

            setupObserver(relatedCategoriesLiveData to ::relatedCategoriesObserver)

            setupObserver(productsCountLiveData to ::updateProductsCount)

            setupObserver(sortOptionsLiveData to ::sortOptionsObserver)
            setupObserver(sortOptionsVisibilityLiveData to binding.sortByTextView::isVisible::set)
            setupObserver(showDefaultSortOptionLiveData to ::showDefaultSortOptionObserver)

            setupObserver(filterOptionsLiveData to ::filterOptionsObserver)
            setupObserver(
                updateFiltersDialogSingleEvent to ::updateFiltersDialog
            )

            setupObserver(showFiltersButtonLiveData to ::showFiltersButtonObserver)

            setupObserver(titleLiveData to ::updateTitle)

            setupObserver(favoriteDataSingleLiveEvent to ::updateFavoriteData)

            setupObserver(noSessionSingleLiveEvent to ::noSessionObserver)

            setupObserver(showErrorLiveData to ::showErrorObserver)

            setupObserver(updateWishlistErrorLiveEvent to ::updateWishlistErrorObserver)

            setupObserver(
                showProductDetailsLiveEvent to ::showProductDetailsObserver
            )

            setupObserver(showAddToWishlistDialogSingleEvent to ::showAddToWishlistDialogObserver)
            setupObserver(
                showRemoveFromWishlistDialogSingleEvent to ::showRemoveFromWishlistDialogObserver
            )

            setupObserver(searchBarLiveData to ::searchBarObserver)

            setupObserver(redirectEvent to ::redirectObserver)
        }
    }

    /**
     * Uses request code 1057, which onActivityResult checks, and passes the adapter position so
     * the returned favorite flag lands on the same row.
     */
    internal fun showProductDetailsObserver(productWithIntentParams: ProductWithIntentParams) {
        ProductDetailsNavigator.openProductDetailsForResult(
            activity = this,
            source = productWithIntentParams.source,
            requestCode = 1057,
            product = productWithIntentParams.product,
            adapterPosition = productWithIntentParams.adapterPosition,
            variantRawId = productWithIntentParams.variantRawId,
            resultFirstPart = 1057,
            collection = productWithIntentParams.collection
        )
    }

    /**
     * The error text may be null; it is shown as it is in an error snackbar with the theme colors.
     */
    internal fun updateWishlistErrorObserver(gqlError: String?) {
        this.showErrorSnackbar(belvirexError = BelvirexError(message = gqlError), themeColors = themeV2Colors)
    }

    /**
     * The pair holds the dialog message first and the product second; the product is converted to
     * an analytics model for the login-required dialog.
     */
    internal fun noSessionObserver(
        productWithResId: Pair<
                String,
                Storefront.Product>
    ) {
        DialogHelper.showSessionRequiredToTrackFavsAlertDialog(
            activity = this,
            message = productWithResId.first,
            accountCreateSource = AccountCreateSource.product_favorited_collection,
            productViewedAnalyticModel = productWithResId.second.toProductAnalyticsModel(),
            themeColors = themeV2Colors
        )
    }

    internal fun updateFavoriteData(productsListFavoriteSettingsData: ProductsListFavoriteSettingsData) {
        adapter.setProductsListFavoriteSettingsData(productsListFavoriteSettingsData)
    }

    /**
     * Titles from the view model are always shown in upper case.
     */
    internal fun updateTitle(title: String) {
        this.title = title.uppercase()
    }

    internal fun onProgressChange(isLoading: Boolean) {
        binding.progressIndicator.isVisible = isLoading
    }

    /**
     * Has an effect only while a filter sheet exists, that is between a filter button click and
     * the next filter options update.
     */
    internal fun updateFiltersDialog(filterDialogData: FilterDialogData) {
        filterDialogBottomSheet?.updateFilterCategories(
            filterDialogData = filterDialogData
        )
    }

    /**
     * Adds two scroll listeners. The first slides the actions card only for lists longer than four
     * items: with 10 items, a delta of 50 hides it, -50 shows it and 20 does nothing, while
     * shorter lists always show it.
     */
    private fun setupScrollListener() {
        binding.recyclerView.onScrolled { _, _, deltaY ->
            val itemCount = binding.recyclerView.adapter?.itemCount.orZero()
            if (itemCount > AVERAGE_VIEW_COUNT_TO_ALLOW_SCROLL) {
                if (deltaY > SCROLL_DELTA) hideActionsCard()
                else if (deltaY < -SCROLL_DELTA) showActionsCard()
            } else {
                showActionsCard()
            }
        }
        // The cast requires the product list to use a LinearLayoutManager, and that manager is
        // handed to the second scroll listener.
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        binding.recyclerView.onScrolled(
            ProductsListActivitySetupScrollListenerClosure2(layoutManager, this)
        )
    }

    internal fun updateProductsCount(count: Int) {
        binding.cartIconView.updateProductsCount(count)
    }

    /**
     * Dialog errors go to showErrorAndDismissObserver with their message; snackbar errors carry a
     * string resource id resolved with getString and shown as a warning.
     */
    internal fun showErrorObserver(errorType: ErrorType) {
        when (errorType) {
            is ErrorType.Dialog -> showErrorAndDismissObserver(errorType.message)
            is ErrorType.Snackbar -> showWarningSnackbar(getString(errorType.message), themeColors = themeV2Colors)
        }
    }

    /**
     * Besides toggling the filter button, this calls setupScrollListener again each time the value
     * arrives.
     */
    internal fun showFiltersButtonObserver(showFiltersButton: Boolean) {
        binding.filterBy.isVisible = showFiltersButton
        setupScrollListener()
    }

    /**
     * After a successful add, the view model refreshes favorites so the list matches the wishlist.
     */
    internal fun showAddToWishlistDialogObserver(addToWishlistParameter: AddToWishlistParameter) {
        WishlistNavigator.openAddToWishlistVariantDialog(
            fragmentManager = supportFragmentManager,
            addToWishlistParameter = addToWishlistParameter,
            onAddToWishlistSuccess = {
                viewModel.refreshFavorites()
            }
        )
    }

    /**
     * A successful removal shows a confirmation snackbar.
     */
    internal fun showRemoveFromWishlistDialogObserver(removeFromWishlistParameter: RemoveFromWishlistParameter) {
        WishlistNavigator.openRemoveFromWishlistDialog(
            fragmentManager = supportFragmentManager,
            removeFromWishlistParameter = removeFromWishlistParameter,
            onRemoveFromWishlistSuccess = {
                this.showSuccessSnackbar(co.belvirex.app.R.string.product_removed_from_favorites_message, themeColors = themeV2Colors)
            }
        )
    }

    /**
     * Any value, null included, makes the search bar visible, stretches its parent to full width
     * and wires its callbacks; null text shows an empty field.
     */
    internal fun searchBarObserver(searchText: String?) {
        with(binding.searchBar) {
            (parent as ViewGroup).apply {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }

            setup(
                onTextChanged = ::onSearchChanged,
                onSearch = ::onSearchClicked,
                onClearSearch = ::onClearSearchIconClicked,
                onCancel = ProductsListActivitySearchBarObserverClosure1x4(this@ProductsListActivity),
                themeColors = themeV2Colors
            )

            isVisible = true

            setText(searchText.orEmpty())
        }
    }

    /**
     * The clear icon appears only for non-blank text, so a query of spaces alone does not show it.
     */
    internal fun onSearchChanged(query: String) {
        binding.searchBar.showClearSearch(show = query.isNotBlank())
    }

    /**
     * Searches with the bar's current text rather than a value passed in by the caller.
     */
    internal fun onSearchClicked() {
        viewModel.search(searchQuery = binding.searchBar.text)
    }

    internal fun onClearSearchIconClicked() {
        binding.searchBar.setText("")
    }

    /**
     * The deep link may be null and is passed to DeepLinkHelper unchanged.
     */
    internal fun redirectObserver(deepLinkUri: Uri?) {
        DeepLinkHelper().navigateViaDeepLink(
            activity = this,
            deepLinkUri = deepLinkUri
        )
    }

    /**
     * Logs the click with the collection id and title, then lets the view model decide; product
     * details open later through showProductDetailsObserver.
     */
    override fun onProductClicked(productWithIntentParams: ProductWithIntentParams) {
        this@ProductsListActivity.analyticsHelper.logCollectionProductClicked(
            product = productWithIntentParams.product.toProductAnalyticsModel(),
            collectionId = productWithIntentParams.collection?.id,
            collectionTitle = productWithIntentParams.collection?.title
        )

        viewModel.onProductClicked(productWithIntentParams = productWithIntentParams)
    }

    /**
     * Logs the same analytics event as a product click, using the collection's displayTitle, then
     * shows the quick add sheet directly without going through the view model.
     */
    override fun onQuickAddClicked(product: Storefront.Product, collection: BelvirexCollection?) {
        this@ProductsListActivity.analyticsHelper.logCollectionProductClicked(
            product = product.toProductAnalyticsModel(),
            collectionId = collection?.id,
            collectionTitle = collection?.displayTitle
        )
        QuickAddDialogFragment
            .newInstance(
                product = product,
                collection = collection,
                cartAddSource = CartAddSource.collection_quick_add,
                cartUpdateSource = CartUpdateSource.collection_quick_add
            )
            .also { quickAddFragment ->
                quickAddFragment.show(
                    supportFragmentManager, quickAddFragment.tag
                )
            }
    }

    /**
     * Reaching the end of the list is forwarded to the view model unchanged.
     */
    override fun onBottomReached() {
        viewModel.onListBottomReached()
    }

    /**
     * isFavorite is the state the user asked for and reaches the view model as markAsFavorite.
     */
    override fun onFavoriteClicked(isFavorite: Boolean, product: Storefront.Product) {
        viewModel.onFavoriteClicked(
            markAsFavorite = isFavorite,
            product = product
        )
    }

    /**
     * Same view model call as the COUNTDOWN_TIMER_FINISH path in onActivityResult.
     */
    override fun onCountdownTimerFinished(product: Storefront.Product) {
        viewModel.onProductLaunched(product)
    }

    /**
     * Opens another instance of this screen for the tapped category by its handle, carrying the
     * current collection's title and id, null when there is no collection, plus the chip position.
     */
    override fun onRelatedCategoryClick(item: RelatedCategory, position: Int) {
        ProductsListNavigator().run {
            openProductsListActivity(
                context = this@ProductsListActivity,
                source = CollectionViewSource.plp_subcollection_header,
                collectionHandle = item.handle,
                relatedCategoryPartialData = RelatedCategoryData(
                    previousCollectionName = collection?.title,
                    previousCollectionId = collection?.id,
                    selectedCategoryName = item.title,
                    selectedCategoryId =item.id,
                    index = position,
                )
            )
        }
    }
}
