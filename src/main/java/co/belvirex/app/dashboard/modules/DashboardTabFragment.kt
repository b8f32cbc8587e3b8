/*
 * Shows one dashboard tab as a RecyclerView of blocks whose data comes from DashboardTabViewModel,
 * and sends user actions back out through the listener interfaces this fragment implements.
 * onViewCreated sets up the list, then registers the LiveData observers, and only then passes the
 * optional multi-block name to the view model's init, so observers exist before init runs. Each
 * blocks state replaces the adapter items and is applied as either a full refresh or a single-item
 * change, chosen by a sequence counter. Clicks either open another screen at once through
 * navigator helpers or go to the view model, whose live events then trigger navigation, snackbars,
 * scrolling or a gated login dialog.
 */
package co.belvirex.app.dashboard.modules

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import co.belvirex.app.dashboard.databinding.FragmentDashboardTabBinding
import co.belvirex.app.dashboard.utils.adapters.DashboardTabAdapter
import co.belvirex.app.dashboard.utils.pokos.DashboardBlocksState
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlocksPayload
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.modules.base.BaseUGCFragmentBinding
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.app.utils.listeners.ProductWithVariantIdListener
import co.belvirex.app.utils.listeners.UGCListener
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.navigation.GenericNavigator
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.app.utils.navigation.WebViewNavigator
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.commonandroid.extensions.safeFindNavController
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.strings.isPdfUrl
import co.belvirex.commonandroid.helpers.DimensionHelper
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.customblock.ScrollEvent
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.interfaces.WebChromeClientListener
import co.belvirex.commondomain.settings.enums.DashboardBlockType
import co.belvirex.commonui.enums.AddressableActivities
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.activity.showSuccessSnackbar
import co.belvirex.commonui.extensions.activity.showWarningSnackbar
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.commonui.helpers.ViewHolderImpressionMonitor
import co.belvirex.commonui.helpers.WebChromeClientHelper
import co.belvirex.commonui.listeners.SearchBarListener
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.datamodel.models.ugc.UGCProduct
import co.belvirex.multiplatform.models.appconfig.Destination
import com.bumptech.glide.Glide
import com.belvirex.tracker.events.AccountCreateSource
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource
import kotlinx.coroutines.launch

class DashboardTabFragment : BaseUGCFragmentBinding<FragmentDashboardTabBinding>(),
    ItemsClickListener,
    SearchBarListener,
    UGCListener,
    ProductWithVariantIdListener {

    /**
     * Sequence number of the last blocks state applied; it starts at 0, so the first state gets a
     * full refresh unless its sequence is 1 and its payload is not Init.
     */
    private var lastDashboardBlocksStateSequence: Int = 0
    /**
     * Assigned in onAttach; it must be set before the adapter's lazy initializer first runs, which
     * happens in setupView.
     */
    private lateinit var webChromeClientListener: WebChromeClientListener
    private val viewModel: DashboardTabViewModel by lazy(DashboardTabFragmentViewModelClosure2(this))
    /**
     * Shared with the adapter, and resumed and paused alongside the fragment in onResume and
     * onPause.
     */
    private val viewHolderImpressionMonitor = ViewHolderImpressionMonitor()

    /**
     * Created on first use in setupView, after onAttach has set webChromeClientListener; the
     * fragment is passed four times because it implements each listener type. As a lazy field it
     * outlives the view, so the same adapter is attached again if the view is recreated.
     */
    private val adapter by lazy {
        DashboardTabAdapter(
            Glide.with(this),
            this,
            this,
            this,
            this,
            viewModel,
            viewHolderImpressionMonitor,
            webChromeClientListener,
            lifecycle
        )
    }

    override fun onAttach(context: Context) {
        webChromeClientListener = WebChromeClientHelper(BuildConfigUtil().getPackageId(), requireActivity(), this)
        super.onAttach(context)
    }

    companion object {
        private const val MULTI_BLOCK_NAME_ARG = "multiBlockName"

        /**
         * Puts the name, which may be null, into the arguments bundle so it survives fragment
         * recreation; processArguments reads it back.
         */
        fun newInstance(multiBlockName: String? = null): DashboardTabFragment {
            return DashboardTabFragment().apply {
                arguments = Bundle().apply {
                    putString(MULTI_BLOCK_NAME_ARG, multiBlockName)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDashboardTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        registerObservers()
        processArguments()
    }

    override fun onDestroyView() {
        // Detaches the adapter, which outlives the view, so it no longer references the destroyed
        // RecyclerView.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        // The monitor is resumed before super.onResume, and paused before super.onPause below.
        viewHolderImpressionMonitor.onResume()
        super.onResume()
    }

    override fun onPause() {
        viewHolderImpressionMonitor.onPause()
        super.onPause()
    }

    private fun processArguments() {
        // Null when newInstance got no name; the null is passed on to init unchanged.
        val multiBlockName = arguments?.getString(MULTI_BLOCK_NAME_ARG)
        viewModel.init(
            multiBlockName
        )
    }

    private fun setupView() {
        binding.progressIndicator.applyIndeterminateTheme(getThemeV2Colors())
        binding.recyclerView.adapter = adapter
        // Keys the pool on DashboardBlockType.VIDEO's ordinal, so the limit of 0 applies to
        // holders whose view type equals that ordinal and keeps them out of the shared pool.
        binding.recyclerView.recycledViewPool.setMaxRecycledViews(
            DashboardBlockType.VIDEO.ordinal,
            0
        )
        binding.recyclerView.layoutManager = DashboardTabFragmentSetupViewClosure(context)
        // Runs after every layout change, including the first, and reports the list's current
        // height to the view model in dp each time.
        binding.recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            viewModel.setCustomBlockDeviceHeight(
                DimensionHelper.convertPixelToDp(
                    binding.recyclerView.height.toFloat(),
                    requireContext()
                )
            )
        }
    }

    /**
     * Each LiveData is paired with a handler object built around this fragment, or around the
     * progress indicator for loading; cart and gated-login events use setupSingleEventObserver,
     * the others setupObserver.
     */
    private fun registerObservers() {
        setupObserver(
            viewModel.blocksStateLiveData to DashboardTabFragmentRegisterObserversClosure1x1(this)
        )
        setupObserver(
            viewModel.showProductLiveEvent to DashboardTabFragmentRegisterObserversClosure1x2(this)
        )
        setupSingleEventObserver(
            viewModel.showCartLiveEvent to DashboardTabFragmentRegisterObserversClosure1x3(this)
        )
        setupObserver(
            viewModel.showToastLiveEvent to DashboardTabFragmentRegisterObserversClosure1x4(this)
        )
        setupSingleEventObserver(
            viewModel.showGatedLoginDialogLiveEvent to DashboardTabFragmentRegisterObserversClosure1x5(this)
        )
        setupObserver(
            viewModel.showCollectionLiveEvent to DashboardTabFragmentRegisterObserversClosure1x6(this)
        )
        setupObserver(
            viewModel.loadingLiveData to DashboardTabFragmentRegisterObserversClosure1x7(
                DashboardTabFragmentRegisterObserversClosure1x8(binding.progressIndicator)
            )
        )
        setupObserver(
            viewModel.scrollLiveEvent to DashboardTabFragmentRegisterObserversClosure1x9(this)
        )
    }

    /**
     * Opens the gated login dialog through the view model's use case with cart_sign_in as the
     * account creation source.
     */
    internal fun showGatedLoginDialogObserver() {
        viewModel.showGatedLoginDialogUseCase.invoke(
            requireActivity(),
            AccountCreateSource.cart_sign_in,
            null,
            viewModel.gatedLoginRepository,
            null
        )
    }

    /**
     * A null collectionRawId is passed to the navigator as is.
     */
    internal fun showCollectionObserver(collectionRawId: String?) {
        ProductsListNavigator().openProductsListActivity(
            context = requireContext(),
            source = CollectionViewSource.dashboard_custom_block,
            collectionRawId = collectionRawId
        )
    }

    /**
     * Maps the toast type to a matching snackbar; ERROR wraps the text in BelvirexError, and any
     * other type shows nothing.
     */
    internal fun showToastObserver(toastData: Pair<String, ToastType>) {
        when (toastData.second) {
            ToastType.SUCCESS -> {
                requireActivity().showSuccessSnackbar(toastData.first, this.getThemeV2Colors())
            }
            ToastType.WARNING -> {
                requireActivity().showWarningSnackbar(toastData.first, this.getThemeV2Colors())
            }
            ToastType.ERROR -> {
                requireActivity().showErrorSnackbar(BelvirexError(toastData.first), this.getThemeV2Colors())
            }
            else -> {}
        }
    }

    internal fun showCartObserver() {
        CartNavigator.openCartFromSource(requireContext(), CartViewSource.automatic)
    }

    /**
     * Items are always replaced first. A full notifyDataSetChanged runs when the payload is Init
     * or the sequence is not exactly one past the last applied one; with last 4 and incoming 6, a
     * state was skipped, so a single-item update could leave rows stale. With last 4 and incoming
     * 5 and a non-Init payload, only positionUpdated is notified with the payload, and nothing is
     * notified if it is null. The sequence is stored in every case.
     */
    internal fun blocksStateObserver(dashboardBlocksState: DashboardBlocksState) {
        adapter.items = dashboardBlocksState.blocks

        if (dashboardBlocksState.payload is DashboardBlocksPayload.Init || lastDashboardBlocksStateSequence + 1 != dashboardBlocksState.sequence) {
            adapter.notifyDataSetChanged()
        } else {
            dashboardBlocksState.positionUpdated?.let {
                adapter.notifyItemChanged(it, dashboardBlocksState.payload)
            }
        }
        lastDashboardBlocksStateSequence = dashboardBlocksState.sequence
    }

    override fun onProductClicked(productWithIntentParams: ProductWithIntentParams) {
        ProductDetailsNavigator.openProductDetails(
            context = requireContext(),
            source = productWithIntentParams.source,
            product = productWithIntentParams.product,
            variantRawId = productWithIntentParams.variantRawId,
            collection = productWithIntentParams.collection
        )
    }

    /**
     * Does not navigate here; the product id and source go to the view model instead.
     */
    override fun onBlockWithProductClicked(productId: String?, source: ProductViewSource) {
        viewModel.onBlockWithProductClicked(productId, source)
    }

    /**
     * Unlike the ProductWithIntentParams click handler, passes no collection to the details
     * screen.
     */
    internal fun showProductObserver(productWithIntentParams: ProductWithIntentParams) {
        ProductDetailsNavigator.openProductDetails(
            context = requireContext(),
            source = productWithIntentParams.source,
            product = productWithIntentParams.product,
            variantRawId = productWithIntentParams.variantRawId
        )
    }

    /**
     * Uses requireActivity as context so a scene transition animation can be built from the
     * activity.
     */
    override fun onCollectionClicked(collection: BelvirexCollection, source: CollectionViewSource) {
        ProductsListNavigator().openProductsListActivity(
            context = requireActivity(),
            source = source,
            productsList = collection,
            activityOptions = ActivityOptions.makeSceneTransitionAnimation(requireActivity()).toBundle()
        )
    }

    override fun onWebPageClick(url: String) {
        // PDF links are handed to whichever app handles ACTION_VIEW; other URLs open in the in-app
        // web view, launched in lifecycleScope so the call is cancelled if the fragment's
        // lifecycle ends first.
        if(url.isPdfUrl()){
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } else{
            lifecycleScope.launch {
                WebViewNavigator.openWebViewWithCustomParams(requireContext(), url, "")
            }
        }
    }

    override fun onRouteClicked(destination: Destination) {
        GenericNavigator.navigateToDestination(requireContext(), destination)
    }

    /**
     * Smoothly scrolls to the position the view model chose.
     */
    internal fun scrollEventObserver(scrollEvent: ScrollEvent) {
        binding.recyclerView.smoothScrollToPosition(scrollEvent.position)
    }

    /**
     * Both search entry points share one path, so the analytics event and navigation happen the
     * same way for each.
     */
    override fun onSearchBarClicked(view: View) {
        onSearchClicked(view)
    }

    override fun onSearchClicked(view: View) {
        AnalyticsHelper.newInstance().logSearchBarBlockClicked()
        // If no NavController is found, navigation is skipped but the analytics event has already
        // been logged.
        safeFindNavController()?.navigate("search")
    }

    private fun showProductWithVariantId(
        productWithVariantId: ProductWithVariantId,
        source: ProductViewSource
    ) {
        ProductDetailsNavigator.openProductDetails(
            context = requireContext(),
            source = source,
            product = productWithVariantId.product,
            variantRawId = productWithVariantId.variantId
        )
    }

    /**
     * Three onProductClicked overloads exist: UGC products go to the view model, while
     * ProductWithIntentParams and ProductWithVariantId open the details screen directly.
     */
    override fun onProductClicked(product: UGCProduct) {
        viewModel.onProductClicked(product)
    }

    override fun onViewAllClicked() {
        // Started through activity?, so nothing opens if the fragment is no longer attached.
        val intent = AddressableActivities.UGC_ACTIVITY.getIntentFor(packageName)
        activity?.startActivity(intent)
    }

    override fun onProductClicked(
        productWithVariantId: ProductWithVariantId,
        source: ProductViewSource
    ) {
        showProductWithVariantId(productWithVariantId, source)
    }
}
