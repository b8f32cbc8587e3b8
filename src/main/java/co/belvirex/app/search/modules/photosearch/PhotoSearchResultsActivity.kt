/*
 * Shows the results of a photo search: the searched image with tappable dot markers and embedded
 * popups laid over it, and a grid of matching products with sorting, favorites, quick add and
 * product details. onCreate reads the PhotoSearchData extra into the view model, then binds the
 * layout and registers closure objects on the view model's LiveData streams, each closure built
 * with this activity. The internal *Observer methods each update one part of the screen from a
 * value, while clicks, sort choices and back presses are passed to the view model. Dot markers and
 * popups share anchorsLayout, and each popup is found again by a tag built from its dot's id.
 */
package co.belvirex.app.search.modules.photosearch

import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.models.app.ProductWithVariant
import co.belvirex.app.modules.base.BaseModalActivity
import co.belvirex.app.modules.quickadd.QuickAddDialogFragment
import co.belvirex.app.modules.quickopenproduct.BaseQuickOpenProductDialogFragment
import co.belvirex.app.search.R
import co.belvirex.app.search.databinding.ActivityPhotoSearchResultsBinding
import co.belvirex.app.search.databinding.ViewPhotoSearchEmbeddedPopupBinding
import co.belvirex.app.search.modules.photosearch.viewobjects.DotMarker
import co.belvirex.app.search.utils.pokos.NotifyAdapterChanged
import co.belvirex.app.utils.adapters.ProductsListAdapter
import co.belvirex.app.utils.customviews.EmbeddedPopup
import co.belvirex.app.utils.customviews.ProductMarkerView
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.extensions.shopify.toProductAnalyticsModel
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.app.utils.listeners.FavoriteProductListener
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.pokos.ProductsListFavoriteSettingsData
import co.belvirex.app.utils.sealeds.PhotoSearchData
import co.belvirex.commonandroid.extensions.onScrolled
import co.belvirex.commonandroid.extensions.setColor
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.helpers.DimensionHelper
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commonui.adapters.sort.SortAdapter
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.datamodel.models.sort.BaseSortOption
import com.bumptech.glide.Glide
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.AccountCreateSource
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.ProductViewSource

class PhotoSearchResultsActivity : BaseModalActivity() {

    companion object {
        /**
         * Joined with a dot id in getPopupTag, so a dot with id 3 gives the tag "embedded_tag_3",
         * which showPopupDotMarkerObserver uses to find that dot's popup.
         */
        private const val POPUP_TAG_PREFIX = "embedded_tag_"
        /**
         * Milliseconds that configPopup waits before reading anchorsLayout's size and setting up a
         * popup.
         */
        private const val DEFAULT_DELAY = 200L
    }

    private lateinit var binding: ActivityPhotoSearchResultsBinding

    /**
     * Marker side of 60 dp in pixels. At a density of 3 this is 180 px, and markerSizeHalf is 90
     * px. It is lazy because it needs a context, which does not exist when the field is
     * initialised.
     */
    private val markerSize by lazy {
        DimensionHelper.convertDpToPixel(60f, baseContext).toInt()
    }
    private val markerSizeHalf by lazy {
        markerSize / 2
    }

    /**
     * Stays null until sortOptionsObserver builds it, so a selected index that arrives earlier is
     * dropped by the safe call in sortSelectIndexObserver.
     */
    private var sortAdapter: SortAdapter? = null

    /**
     * Built on first use, which happens in setupView when the adapter is attached to the
     * RecyclerView.
     */
    internal val adapter: ProductsListAdapter by lazy {
        inflateCollectionsAdapter()
    }

    /**
     * Lazy, so it is first created by getExtras in onCreate, before the layout exists.
     */
    internal val viewModel: PhotoSearchResultsViewModel by lazy(PhotoSearchResultsActivityViewModelClosure2(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setupObservers so the view model already holds the search data when the
        // streams are first observed.
        getExtras()
        binding = ActivityPhotoSearchResultsBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        setupView()
        // Runs after setupView, so the adapter and views already exist when the first values
        // arrive.
        setupObservers()
    }

    /**
     * super is not called here. The activity leaves only when the view model responds through the
     * close or go-back observers.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    /**
     * The safe cast makes a missing extra and an extra of another type behave the same way: both
     * throw IllegalArgumentException and abort onCreate.
     */
    private fun getExtras() {
        (intent.getParcelableExtra<Parcelable>("photoSearchData") as? PhotoSearchData)?.let {
            viewModel.setPhotoSearchData(it)
        } ?: throw IllegalArgumentException("You should inform a PhotoSearchData object.")
    }

    private fun setupObservers() {
        viewModel.run {
            setupSingleEventObserver(closeScreenLiveData to PhotoSearchResultsActivitySetupObserversClosure1x1(this@PhotoSearchResultsActivity))
            setupSingleEventObserver(goBackScreenLiveData to PhotoSearchResultsActivitySetupObserversClosure1x2(this@PhotoSearchResultsActivity))
            setupObserver(productsDotsLiveData to PhotoSearchResultsActivitySetupObserversClosure1x3(this@PhotoSearchResultsActivity))
            setupObserver(targetImageUriLiveData to PhotoSearchResultsActivitySetupObserversClosure1x4(this@PhotoSearchResultsActivity))
            setupObserver(targetImageUrlLiveData to PhotoSearchResultsActivitySetupObserversClosure1x5(this@PhotoSearchResultsActivity))
            setupObserver(loadedProductsLiveData to PhotoSearchResultsActivitySetupObserversClosure1x6(this@PhotoSearchResultsActivity))
            setupObserver(loadingLiveData to PhotoSearchResultsActivitySetupObserversClosure1x7(this@PhotoSearchResultsActivity))
            setupObserver(showProductsLiveData to PhotoSearchResultsActivitySetupObserversClosure1x8(this@PhotoSearchResultsActivity))
            setupObserver(notifyAdapterChangedLiveData to PhotoSearchResultsActivitySetupObserversClosure1x9(this@PhotoSearchResultsActivity))
            setupObserver(sortOptionsLiveData to PhotoSearchResultsActivitySetupObserversClosure1x10(this@PhotoSearchResultsActivity))
            setupObserver(showProductDetailsLiveEvent to PhotoSearchResultsActivitySetupObserversClosure1x11(this@PhotoSearchResultsActivity))
            setupObserver(favoriteDataSingleLiveEvent to PhotoSearchResultsActivitySetupObserversClosure1x12(this@PhotoSearchResultsActivity))
            setupObserver(noSessionSingleLiveEvent to PhotoSearchResultsActivitySetupObserversClosure1x13(this@PhotoSearchResultsActivity))
            setupObserver(showPopupDotMarkerLiveData to PhotoSearchResultsActivitySetupObserversClosure1x14(this@PhotoSearchResultsActivity))
            setupObserver(updateWishlistErrorLiveEvent to PhotoSearchResultsActivitySetupObserversClosure1x15(this@PhotoSearchResultsActivity))
            setupObserver(sortSelectedIndexLiveData to PhotoSearchResultsActivitySetupObserversClosure1x16(this@PhotoSearchResultsActivity))
        }
    }

    internal fun sortSelectIndexObserver(index: Int) {
        sortAdapter?.setSelectedIndex(index)
    }

    internal fun updateWishlistErrorObserver(value: String) {
        DialogHelper.showErrorDialog(this@PhotoSearchResultsActivity, value)
    }

    /**
     * The product is turned into an analytics model and sent with the product_favorited_search
     * source. The string half of the pair is passed to the dialog as is.
     */
    internal fun noSessionObserver(pair: Pair<String, Storefront.Product>) {
        DialogHelper.showSessionRequiredToTrackFavsAlertDialog(
            this@PhotoSearchResultsActivity,
            pair.first,
            AccountCreateSource.product_favorited_search,
            pair.second.toProductAnalyticsModel(),
            this@PhotoSearchResultsActivity.getThemeV2Colors()
        )
    }

    internal fun showProductDetailsObserver(productWithIntentParams: ProductWithIntentParams) {
        // The source and collection from the params are passed along, and the same 1057 value is
        // given both positionally and as requestCode.
        ProductDetailsNavigator.openProductDetailsForResult(
            this@PhotoSearchResultsActivity,
            productWithIntentParams.source,
            1057,
            productWithIntentParams.product,
            requestCode = 1057,
            collection = productWithIntentParams.collection
        )
    }

    /**
     * RangeChanged(4, 2) rebinds only rows 4 and 5, while DataSetChanged rebinds everything. Any
     * other subtype is ignored.
     */
    internal fun notifyAdapterChangedObserver(notifyAdapterChanged: NotifyAdapterChanged) {
        if (notifyAdapterChanged is NotifyAdapterChanged.RangeChanged) {
            adapter.notifyItemRangeChanged(notifyAdapterChanged.initialPosition, notifyAdapterChanged.count)
        } else if (notifyAdapterChanged is NotifyAdapterChanged.DataSetChanged) {
            adapter.notifyDataSetChanged()
        }
    }

    internal fun loadingObserver(value: Boolean) {
        binding.progressIndicator.setVisible(value)
    }

    internal fun showProductsObserver(value: Boolean) {
        binding.productsRecyclerView.setVisible(value)
    }

    internal fun loadedProductsObserver(products: List<ProductWithVariant>) {
        adapter.setProducts(products)
    }

    /**
     * A local image given as a Uri is loaded by Glide, and a remote image comes through
     * targetImageUrlObserver instead.
     */
    internal fun targetUriImageObserver(value: Uri) {
        Glide.with(this)
            .load(value)
            .into(binding.photoImageView)
    }

    internal fun targetImageUrlObserver(value: String) {
        binding.photoImageView.setUrlWithOwner(this@PhotoSearchResultsActivity, value)
    }

    // Converts the dot's relative coordinates into a pixel position inside the anchors layout
    private fun getRelativeCenter(dot: DotMarker): Point {
        // centerCoordinate holds fractions of the layout size. For a 1000×800 layout and (0.25,
        // 0.5), the result is (250, 400). Before layout the size is 0, so every dot would land at
        // (0, 0).
        val anchorLayout = binding.anchorsLayout
        val x = (anchorLayout.width * dot.centerCoordinate.first).toInt()
        val y = (anchorLayout.height * dot.centerCoordinate.second).toInt()
        return Point(x, y)
    }

    internal fun productsDotsObserver(list: List<DotMarker>) {
        // Posting waits until anchorsLayout has been laid out and has a size. removeAllViews
        // clears the old markers and popups together, since both live here, so each emission
        // replaces the whole set.
        binding.anchorsLayout.post {
            binding.anchorsLayout.removeAllViews()
            // The list index is captured so that a tap reports the dot's position to the view
            // model.
            list.forEachIndexed { index, dot ->
                inflateDotMarker(
                    dotMarker = dot,
                    index = index
                )
            }
        }
    }

    private fun inflateDotMarker(dotMarker: DotMarker, index: Int) {
        ProductMarkerView(baseContext).apply markerView@{
            // Adding the view first makes the RelativeLayout supply default
            // RelativeLayout.LayoutParams, which the cast below depends on.
            binding.anchorsLayout.addView(this, 0)

            val layoutParams = (layoutParams as RelativeLayout.LayoutParams)
            // The marker is shifted by half its size so its centre sits on the dot. Point (250,
            // 400) with a half size of 90 gives margins (160, 310).
            val relativePoint = getRelativeCenter(dotMarker).apply {
                x -= markerSizeHalf; y -= markerSizeHalf
            }

            layoutParams.apply {
                setMargins(relativePoint.x, relativePoint.y, 0, 0)
                width = markerSize
                height = markerSize
                this@markerView.layoutParams = this
            }
            setSafeOnClickListener { viewModel.onPointClicked(index) }
            // Popups are inserted at index 0 after their marker, so they sit behind. Bringing each
            // new marker to the front keeps every marker above every popup.
            bringToFront()
            startAnimation()
        }
        createEmbeddedPopup(dotMarker)
    }


    private fun createEmbeddedPopup(dotMarker: DotMarker) {
        val popup = EmbeddedPopup(this.baseContext).apply {
            // Takes its layoutParams from the binding.popup template view. The tag lets the popup
            // be found later with findViewWithTag.
            layoutParams = binding.popup.layoutParams
            tag = getPopupTag(dotMarker)
            binding.anchorsLayout.addView(this, 0)
        }

        configPopup(popup, dotMarker)
    }

    private fun configPopup(popup: EmbeddedPopup, dotMarker: DotMarker) {
        // Each dot schedules its own setup. Waiting DEFAULT_DELAY lets the popup read a measured
        // anchorsLayout size and dot centre, and the dot half size lets it position itself next to
        // the marker.
        binding.root.postDelayed({
            popup.setup(
                themeV2Colors = this.getThemeV2Colors(),
                dotsAnchorWidth = binding.anchorsLayout.width,
                dotsAnchorHeight = binding.anchorsLayout.height,
                anchorPoint = getRelativeCenter(dotMarker),
                dotSizeHalf = markerSizeHalf,
                title = makeEmbeddedPopupContent(dotMarker.title)
            )

        }, DEFAULT_DELAY)
    }

    /**
     * Each pair is a dot and whether its popup should be visible. The return ends the whole loop
     * at the first dot whose popup is not found, so later pairs are not applied.
     */
    internal fun showPopupDotMarkerObserver(points: List<Pair<DotMarker, Boolean>>) {
        points.forEach {
            val popup = binding.root.findViewWithTag<EmbeddedPopup>(getPopupTag(it.first))
            if (popup != null) {
                if (it.second) {
                    popup.show()
                } else {
                    popup.hide()
                }
            } else return
        }
    }

    private fun getPopupTag(dotMarker: DotMarker) = POPUP_TAG_PREFIX + dotMarker.id

    private fun makeEmbeddedPopupContent(title: String): View {
        // container is given only as the parent for layout params; with attachToParent false, the
        // view is handed to the popup unattached.
        val popupLayoutBinding = ViewPhotoSearchEmbeddedPopupBinding.inflate(this.layoutInflater, binding.container, false)
        popupLayoutBinding.titleTextView.text = title
        return popupLayoutBinding.root
    }

    private fun setupView() {
        with(binding) {
            root.context.run {
                // Icon and text colours come from the theme colours resolved with the root view's
                // context.
                backImageView.setColor(this@PhotoSearchResultsActivity.getThemeV2Colors().iconsSecondaryColor(this))
                titleTextView.setTextColor(this@PhotoSearchResultsActivity.getThemeV2Colors().secondaryTextColor(this))
            }

            closeImageView.run {
                setColor(getThemeV2Colors().iconsPrimaryColor(root.context))
                setSafeOnClickListener { viewModel.onCloseClicked() }
            }

            // Replacing the image takes the same route through the view model as the system back
            // button.
            replaceImageLayout.setSafeOnClickListener {
                viewModel.onBackPressed()
            }

            binding.productsRecyclerView.adapter = adapter

            progressIndicator.applyIndeterminateTheme(getThemeV2Colors())

            // Registered after the adapter is attached, because it reads the RecyclerView's layout
            // manager.
            setupRecyclerViewScrollBottomTrigger()
        }
    }

    internal fun sortOptionsObserver(value: List<BaseSortOption>) {
        // A new adapter replaces any earlier one on each emission, and its selection is set later
        // through sortSelectIndexObserver.
        sortAdapter =
            SortAdapter(this@PhotoSearchResultsActivity, PhotoSearchResultsActivitySortOptionsObserverClosure(viewModel), value, this@PhotoSearchResultsActivity.getThemeV2Colors())
        binding.sortSpinner.adapter = sortAdapter
    }

    internal fun closeScreenObserver() {
        // The override must follow finish so the exit uses the slide-down animation.
        finish()
        overridePendingTransition(R.anim.anim_no_change, R.anim.photo_search_to_down)
    }

    internal fun goBackScreenObserver(){
        // Runs the default back handling, which this class's override skips, and then starts
        // PhotoSearchActivity.
        super.onBackPressed()
        this.startActivity(Intent(this, PhotoSearchActivity ::class.java))
    }

    private fun setupRecyclerViewScrollBottomTrigger() {
        // A null layout manager returns without a trigger. A non-grid one fails the cast. The
        // listener goes on the outer scroll view, which is the view that scrolls.
        val gridLayoutManager = binding.productsRecyclerView.layoutManager as GridLayoutManager? ?: return
        binding.containerScrollView.onScrolled(
            PhotoSearchResultsActivitySetupRecyclerViewScrollBottomTriggerClosure(gridLayoutManager, this)
        )
    }

    internal fun favoriteDataSingleObserver(favoriteSettingsData: ProductsListFavoriteSettingsData) {
        adapter.setProductsListFavoriteSettingsData(favoriteSettingsData)
    }

    private fun inflateCollectionsAdapter(): ProductsListAdapter {
        // Product taps go to the view model, while quick add opens a dialog here with the
        // search_quick_add cart sources.
        val productsListClickListener = object : ItemsClickListener {
            override fun onProductClicked(productWithIntentParams: ProductWithIntentParams) {
                viewModel.onProductClicked(productWithIntentParams)
            }

            override fun onQuickAddClicked(product: Storefront.Product, collection: BelvirexCollection?) {
                val fragment: BaseQuickOpenProductDialogFragment = QuickAddDialogFragment.newInstance(
                    productA = product,
                    collectionUI = collection,
                    cartAddSource = CartAddSource.search_quick_add,
                    cartUpdateSource = CartUpdateSource.search_quick_add
                )
                fragment.show(supportFragmentManager, fragment.tag)

            }
        }

        return ProductsListAdapter(
            glide = Glide.with(this),
            itemsClickListener = productsListClickListener,
            sourceProductView = intent.getSerializableExtra("source") as? ProductViewSource
                ?: ProductViewSource.search_image_shop_similar,
            enableQuickAdd = BelvirexConfiguration.isQuickAddEnabled(),
            favoriteProductListener = object : FavoriteProductListener {
                override fun onFavoriteClicked(shouldFavorite: Boolean, product: Storefront.Product) {
                    // Only forwards the new favourite state; the view model's results come back
                    // through the favorite, no-session and wishlist-error observers.
                    viewModel.onFavoriteClicked(
                        markAsFavorite = shouldFavorite,
                        product = product
                    )
                }
            },
            null,
            lifecycleOwner = this
        )
    }
}
