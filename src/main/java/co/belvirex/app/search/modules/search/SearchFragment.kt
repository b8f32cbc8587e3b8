/*
 * Drives a product search screen: the search bar, recommendation pills, collection pills and
 * optional tabs send user input to the view model, and the observers set up in registerObservers
 * push its live data back into the views. Product results fill a recycler adapter that asks for
 * more pages when the end of the list is reached. Tapping a product, scanning a barcode or picking
 * a collection leaves the screen for product details, a products list, the barcode scanner or
 * photo search. The products list and the scanner are started through result launchers, whose
 * callbacks feed a returned query or a scanned code back in. Setup runs toolbar, then views, then
 * observers, then the recycler, so any initial query is already in the bar when observers start.
 */
package co.belvirex.app.search.modules.search

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.search.R
import co.belvirex.app.search.databinding.FragmentSearchBinding
import co.belvirex.app.search.modules.barcodeScanner.BarcodeScannerActivity
import co.belvirex.app.search.modules.photosearch.PhotoSearchActivity
import co.belvirex.app.search.modules.search.viewobjects.SearchTab
import co.belvirex.app.search.modules.search.viewobjects.SearchTabs
import co.belvirex.app.search.utils.adapters.ProductSearchAdapter
import co.belvirex.app.search.utils.pokos.ProductSearchItem
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.extensions.shopify.toProductAnalyticsModel
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.app.utils.helpers.DeepLinkHelper
import co.belvirex.app.utils.helpers.OverridePageHelper
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.navigation.GenericNavigator
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.commonandroid.extensions.setupNullableObserver
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.recyclerview.endOfListReachedListener
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.SearchInfo
import co.belvirex.commonui.customviews.SearchBar
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.commonui.listeners.InlineSelectorPillListener
import co.belvirex.commonui.viewitems.InlineSelectorPillViewItem
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.annotations.DoNotRename
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.strings.appendParamsToUrl
import co.belvirex.utilities.models.QueryParameters
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CollectionViewSource

@DoNotRename
class SearchFragment : BaseFragmentBinding<FragmentSearchBinding>(), ItemsClickListener,
    InlineSelectorPillListener {

    /**
     * Resolved lazily on first access, which happens during initFragment or in a result callback.
     */
    private val viewModel : SearchViewModel by lazy(SearchFragmentViewModelClosure2(this))

    private val productsListNavigator : ProductsListNavigator by lazy(SearchFragmentProductsListNavigatorClosure2)

    /**
     * Built lazily with a Glide request manager tied to this fragment, and with this fragment, as
     * its ItemsClickListener, as the second argument. The instance lives as long as the fragment,
     * not the view, which is why onDestroyView detaches it.
     */
    private val adapter by lazy {
        ProductSearchAdapter(
            Glide.with(this),
            this
        )
    }

    /**
     * Query that setInitialSearch writes into the search bar. It stays null until the products
     * list page returns a non-empty "search_query"; an empty or missing extra keeps the previous
     * value.
     */
    private var initialSearch: String? = null

    // Returning from the products list page restores its query and rebuilds the screen
    private val startProductsListPageCompleted = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getStringExtra("search_query")
                ?.takeIf { it.isNotEmpty() }
                ?.let { initialSearch = it }
            // multiPageSearchObserver only adds tabs, so the tabs must be cleared first or the
            // replay below would create a duplicate of every tab.
            binding.tabLayout.removeAllTabs()

            setInitialSearch(binding.searchBar)
            // Replays the current value by hand, because the observer does not fire again for an
            // unchanged value. If the value is null, nothing is rebuilt and the cleared tab layout
            // stays empty.
            viewModel.multiPageSearchLiveData.value?.let(::multiPageSearchObserver)
        }
    }

    private val getBarcodeScannerResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Cancelled results and a missing "scannedCode" extra are dropped without telling the
            // view model.
            result.data?.getStringExtra("scannedCode")?.let {
                viewModel.barcodeCaptured(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the view itself; container is
        // still passed so layout params resolve against it.
        _binding = FragmentSearchBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFragment()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the keyboard also reopens when the user comes back from product
        // details or the scanner.
        binding.searchBar.showKeyboard()
    }

    override fun onDestroyView() {
        // Clears the recycler's reference to the long-lived adapter before the view is torn down.
        binding.searchProductsRecyclerView.adapter = null
        super.onDestroyView()
    }

    private fun initFragment() {
        setupToolbar()
        setupView()
        registerObservers()
        setupRecyclerView()
    }

    private fun setupView() {
        with(binding) {
            setupTheme()

            cartIconView.let { iconView ->
                iconView.load(viewModel.productsCountLiveData.value.orZero())
                iconView.setSafeOnClickListener { CartNavigator.openCartFromSource(requireContext(), CartViewSource.icon) }
            }

            barcodeScannerLayout.setSafeOnClickListener { startBarcodeScanner() }

            photoSearchLayout.setSafeOnClickListener { openPhotoSearch() }

            searchRecommendationsView.init(listener = this@SearchFragment, themeV2Colors = themeV2Colors)
            // Adding the first tab auto-selects it in TabLayout, so this fires while
            // multiPageSearchObserver builds tabs as well as on user taps. A tag that is not a
            // SearchTab reaches the view model as null.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    viewModel.onTabSelected(tab?.tag as? SearchTab)
                    viewModel.setupRecommendedSearches()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    // NO-OP
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // NO-OP
                }
            })

            setupCollectionsRecommendationsView()
        }
    }

    /**
     * Extension on the binding so view ids resolve directly. Every color is read from
     * themeV2Colors using the root view's context.
     */
    private fun FragmentSearchBinding.setupTheme() {
        val context = root.context

        container.setBackgroundColor(themeV2Colors.pageColor(context))
        scanBarcodeView.setTextColor(themeV2Colors.secondaryTextColor(context))
        scanBarcodeView.compoundDrawableTintList = ColorStateList.valueOf(themeV2Colors.iconsSecondaryColor(context))
        topDivider.setBackgroundColor(themeV2Colors.dividingLinesColor(context))
        middleDivider.setBackgroundColor(themeV2Colors.dividingLinesColor(context))
        bottomDivider.setBackgroundColor(themeV2Colors.dividingLinesColor(context))
        photoSearchView.setTextColor(themeV2Colors.secondaryTextColor(context))
        photoSearchView.compoundDrawableTintList = ColorStateList.valueOf(themeV2Colors.iconsSecondaryColor(context))
        titleTextView.setTextColor(themeV2Colors.primaryTextColor(context))
        searchProductsRecyclerView.setBackgroundColor(themeV2Colors.pageColor(context))
        separator.setBackgroundColor(themeV2Colors.dividingLinesColor(context))
        progressIndicator.applyIndeterminateTheme(themeV2Colors)
    }

    private fun setupToolbar() {
        // A missing arguments bundle or missing key both give false, and then no navigation icon
        // or back handler is set.
        val shouldShowBackButton = arguments?.getBoolean("showBackButton") ?: false

        with(binding) {
            searchToolbar.updateBackgroundColor()
            searchToolbar.updateToolbarItemsColor()

            if (shouldShowBackButton) {
                searchToolbar.setNavigationIcon(co.belvirex.commonui.R.drawable.ic_back)
                searchToolbar.setNavigationOnClickListener {
                    navigateBack()
                }
            }

            // The search bar is configured here, before setupView and registerObservers, so
            // setInitialSearch runs before any observer can react.
            setupSearchBar(searchBar)
        }
    }

    private fun registerObservers() {
        // Uses the nullable observer because productsObserver treats null differently from an
        // empty list.
        setupNullableObserver(viewModel.productsLiveData to ::productsObserver)
        setupObserver(viewModel.productFromBarcodeLiveData to ::productFromBarcodeObserver)
        setupObserver(viewModel.progressLiveData to ::progressObserver)
        setupObserver(viewModel.productsCountLiveData to ::updateProductsCount)
        setupObserver(viewModel.showBarcodeScannerLiveData to ::showBarcodeScannerObserver)
        // Visibility flags are bound straight to the views' setVisible, with no extra logic in the
        // fragment.
        setupObserver(viewModel.showSearchRecommendationsLiveData to binding.searchRecommendationsView::setVisible)
        setupObserver(viewModel.showCollectionsRecommendationsLiveData to binding.collectionsRecommendationsView::setVisible)
        setupObserver(viewModel.searchRecommendationsTypeLiveData to ::searchRecommendationsTypeObserver)
        setupObserver(viewModel.searchRecommendationsLiveData to ::searchRecommendationsViewObserver)
        setupObserver(viewModel.collectionsRecommendationsLiveData to ::collectionRecommendationsViewObserver)
        setupObserver(viewModel.showPhotoSearchLiveData to ::showPhotoSearchObserver)
        setupObserver(viewModel.clearSearchLiveData to ::showClearSearchObserver)
        setupObserver(viewModel.multiPageSearchLiveData to ::multiPageSearchObserver)
        setupObserver(viewModel.showProductsListPageLiveData to ::showProductsListPageObserver)
        setupObserver(viewModel.redirectEvent to ::redirectObserver)
    }

    private fun setupRecyclerView() {
        with(binding) {
            searchProductsRecyclerView.adapter = adapter

            // If the layout manager is null or not linear, setupRecyclerView returns after
            // attaching the adapter and no paging listener is installed.
            searchProductsRecyclerView.layoutManager.let { layoutManager ->
                if (layoutManager !is LinearLayoutManager) {
                    return
                }

                searchProductsRecyclerView.endOfListReachedListener(
                    layoutManager = layoutManager,
                    onEndOfListReached = viewModel::onEndOfListReached
                )
            }
        }
    }

    private fun startBarcodeScanner() {
        Intent(requireContext(), BarcodeScannerActivity::class.java)
            .run {
                // The transition is overridden right after launch so the scanner slides in from
                // the top instead of using the default animation.
                getBarcodeScannerResult.launch(this)
                activity?.overridePendingTransition(
                    co.belvirex.commonui.R.anim.slide_in_top,
                    co.belvirex.commonui.R.anim.slide_out_bottom
                )
            }
    }

    private fun openPhotoSearch() {
        // Started without a result launcher, so nothing from photo search flows back into this
        // screen.
        startActivity(Intent(activity?.baseContext, PhotoSearchActivity::class.java))
    }

    private fun setupCollectionsRecommendationsView() {
        // Uses its own listener instead of the fragment's, because collection pills open a
        // products list while search pills fill the search bar.
        binding.collectionsRecommendationsView.init(listener = object : InlineSelectorPillListener {
            override fun onInlineSelectorPillClicked(pillText: String, index: Int) {
                hideKeyboard()
                // The pill index is passed to the view model, which maps it back to the collection
                // at that position.
                openProductsList(collection = viewModel.getCollectionAtIndex(index))
            }
        }, themeV2Colors = themeV2Colors)
    }

    private fun openProductsList(
        collection: BelvirexCollection? = null,
        searchInfo: SearchInfo? = null
    ) {
        val viewSource = CollectionViewSource.advanced_search

        // When the "plp" redirect is enabled, the navigator opens the page itself and no result
        // comes back. Only the else branch lets startProductsListPageCompleted restore the
        // returned query.
        if (OverridePageHelper.isRedirectEnabled("plp")) {
            productsListNavigator.openProductsListActivity(
                context = requireContext(),
                collectionViewSource = viewSource,
                collection = collection,
                searchInfo = searchInfo
            )
        } else {
            val intent = productsListNavigator.getProductsListActivityIntent(
                packageName = requireContext().packageName,
                collectionViewSource = viewSource,
                collection = collection,
                searchInfo = searchInfo
            )
            startProductsListPageCompleted.launch(intent)
        }
    }

    private fun setupSearchBar(view: View) {
        (view as? SearchBar)?.apply {
            // Empty text and an editor action both call openSearchResults with the bar's current
            // text.
            setup(
                onTextChangedListener = SearchFragmentSetupSearchBarClosure1x1(viewModel),
                onTextEmptyListener = { openSearchResults(this) },
                onEditorActionListener = { openSearchResults(this) },
                onClearSearchListener = SearchFragmentSetupSearchBarClosure1x4(viewModel),
                themeV2Colors = themeV2Colors
            )
            // On a first creation initialSearch is null, so the bar stays empty.
            setInitialSearch(this)
        }
    }

    private fun openSearchResults(searchBar: SearchBar) {
        viewModel.openSearchResults(searchBar.text)
    }

    private fun setInitialSearch(searchBar: SearchBar) {
        initialSearch?.let { searchBar.setText(it) }
    }

    /**
     * Handles three states. Null hides both the empty state and the list; an empty list shows the
     * empty state; a list with items shows the list, title and separator. For example, [] shows
     * only the empty-state view, while null shows neither.
     */
    internal fun productsObserver(products: List<ProductSearchItem>?) {
        with(binding) {
            if (products.isNullOrEmpty()) {
                if (products == null) {
                    searchEmptyStateView.gone()
                } else {
                    searchEmptyStateView.visible()
                }
                searchProductsRecyclerView.gone()
                titleTextView.gone()
                separator.gone()
            } else {
                searchEmptyStateView.gone()
                searchProductsRecyclerView.visible()

                // The whole list is handed to the adapter on each emission; pages are not appended
                // here.
                adapter.products = products

                titleTextView.visible()
                separator.visible()
            }
        }
    }

    /**
     * A product found by barcode takes the same path as a tap, so analytics logging and the pdp
     * redirect check apply to it too.
     */
    internal fun productFromBarcodeObserver(item: ProductSearchItem) {
        onProductClicked(ProductWithIntentParams(
            product = item.product,
            source = item.source,
            searchQuery = item.searchQuery
        ))
    }

    internal fun progressObserver(isLoading: Boolean) {
        binding.progressIndicator.setVisible(isLoading)
    }

    internal fun updateProductsCount(count: Int) {
        binding.cartIconView.updateProductsCount(count)
    }

    internal fun showBarcodeScannerObserver(showBarcode: Boolean?) {
        // A null flag is treated as hidden.
        binding.barcodeScannerLayout.setVisible(showBarcode == true)
    }

    internal fun searchRecommendationsTypeObserver(stringId: Int) {
        // The value is a string resource id, resolved here against the fragment's resources.
        binding.searchRecommendationsView.setTitle(resources.getString(stringId))
    }

    internal fun searchRecommendationsViewObserver(recommendations: List<String>) {
        with(binding) {
            val context = root.context

            searchRecommendationsView.let {
                // Every pill gets the same brand and text colors; only its text comes from the
                // recommendation.
                val pills = recommendations.map {
                    InlineSelectorPillViewItem(
                        pillText = it,
                        pillColor = themeV2Colors.brandPrimaryColor(context),
                        textColor = themeV2Colors.primaryTextColor(context)
                    )
                }
                it.setPills(pills)
                it.setTitleColor(themeV2Colors.primaryTextColor(context))
            }
        }
    }

    internal fun collectionRecommendationsViewObserver(recommendations: List<BelvirexCollection>?) {
        with(binding) {
            val context = root.context

            // A null list leaves the existing pills in place, but the title and its color are
            // still set on every emission.
            if (recommendations != null) {
                collectionsRecommendationsView.let { view ->
                    val pills = recommendations.map {
                        InlineSelectorPillViewItem(
                            pillText = it.displayTitle,
                            pillColor = themeV2Colors.brandPrimaryColor(context),
                            textColor = themeV2Colors.primaryTextColor(context)
                        )
                    }
                    view.setPills(pills)
                }
            }
            collectionsRecommendationsView.setTitle(resources.getString(R.string.search_collections_label))
            collectionsRecommendationsView.setTitleColor(themeV2Colors.primaryTextColor(context))
        }
    }

    internal fun showPhotoSearchObserver(isVisible: Boolean?) {
        binding.photoSearchLayout.setVisible(isVisible == true)
    }

    internal fun showClearSearchObserver(isVisible: Boolean) {
        binding.searchBar.showClearSearch(isVisible)
    }

    internal fun showProductsListPageObserver(searchInfo: SearchInfo) {
        openProductsList(searchInfo = searchInfo)
    }

    internal fun multiPageSearchObserver(multiPageSearch: SearchTabs) {
        // A null isEnabled counts as disabled.
        val isMultiPageSearchEnabled = multiPageSearch.isEnabled.orFalse()

        binding.tabLayout.setVisible(isMultiPageSearchEnabled)

        // With tabs hidden, no tab selection will occur to trigger recommendations, so they are
        // set up directly.
        if (!isMultiPageSearchEnabled) {
            viewModel.setupRecommendedSearches()
            return
        }

        multiPageSearch.let {
            // Each tab carries its SearchTab as its tag, which the tab listener reads back on
            // selection.
            it.tabs.forEach { tab ->
                binding.tabLayout.addTab(binding.tabLayout.newTab().apply {
                    this.text = tab.title
                    this.tag = tab
                })
            }

            // Optional "multiBlockName" argument, passed to both lookups below so the preselected
            // tab can be chosen by name; it is null when absent.
            val multiNameOverride = arguments?.getString("multiBlockName")

            // A null position falls back to the first tab. An out-of-range index makes getTabAt
            // return null, and then nothing is selected.
            binding.tabLayout.getTabAt(
                multiPageSearch.getSelectedPosition(multiNameOverride).orZero()
            )?.select()

            // Called explicitly because select() on the auto-selected first tab counts as a
            // reselect, which the listener ignores. The view model would otherwise miss that tab.
            viewModel.onTabSelected(multiPageSearch.getSelectedTab(multiNameOverride))
        }
    }

    internal fun redirectObserver(redirectUrl: Uri) {
        // A new DeepLinkHelper is created for each redirect, with the hosting activity as the
        // navigation context.
        DeepLinkHelper().navigateViaDeepLink(requireActivity(), redirectUrl)
    }

    override fun onProductClicked(productWithIntentParams: ProductWithIntentParams) {
        hideKeyboard()
        // Analytics are logged before either navigation branch, so every product opened from
        // search is recorded.
        AnalyticsHelper.newInstance()
            .logProductSelectedAfterSearch(productWithIntentParams.product.toProductAnalyticsModel(), productWithIntentParams.searchTypeFromProductSource)

        // Builds a "pdp" URL with the product's raw id as productId. If getRedirectDestination
        // returns null, nothing opens at all; there is no fallback to the native details screen.
        if (OverridePageHelper.isRedirectEnabled("pdp")) {
            "pdp".appendParamsToUrl(QueryParameters(
                listOfNotNull(
                    "productId" to listOf(RawIdHelper.rawId(productWithIntentParams.product))
                )
            ))
                .let {
                    OverridePageHelper.getRedirectDestination(it)
                }
                ?.let {
                    GenericNavigator.navigateToDestination(requireContext(), it)
                }
        } else {
            val intent = ProductDetailsNavigator.getProductDetailsActivityIntent(
                packageName = packageName,
                source = productWithIntentParams.source,
                product = productWithIntentParams.product,
                variantRawId = productWithIntentParams.variantRawId,
                variantSku = productWithIntentParams.variantSku,
                collection = productWithIntentParams.collection,
            )
            // Assigning flags replaces any set by the navigator. CLEAR_TOP closes activities above
            // an existing details activity in the task instead of stacking a new one on top.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
    }

    override fun onInlineSelectorPillClicked(pillText: String, index: Int) {
        hideKeyboard()
        // The view model is told about the pill's text first, then the same text is written into
        // the search bar.
        viewModel.onInlineSelectorPillClicked(pillText)
        binding.searchBar.setText(pillText)
    }
}
