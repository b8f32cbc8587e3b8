/*
 * Hosts a page of blocks in a RecyclerView and turns view-model events into navigation, snackbars,
 * scrolling, title changes and login launches. On attach it injects dependencies, builds the web
 * chrome helper and asks the view model to load the page whose id comes from the fragment
 * arguments. Once the view exists it registers observers, binds the adapter and reports the list
 * height in dp after each layout. Two activity-result launchers feed login outcomes back: success
 * reloads the page or marks the gated login done, while any other result from the required login
 * navigates back. The impression monitor follows the fragment's resume and pause, and the view
 * model is told when the fragment is destroyed.
 */
package co.belvirex.app.blockspage.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.MainActivity
import co.belvirex.app.blockspage.BlocksPageTitleUIState
import co.belvirex.app.blockspage.BlocksPageViewModel
import co.belvirex.app.blockspage.databinding.FragmentBlocksPageBinding
import co.belvirex.app.blockspage.view.di.BlocksPageProvider
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.helpers.DimensionHelper
import co.belvirex.commondomain.customblock.ScrollEvent
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.activity.showSuccessSnackbar
import co.belvirex.commonui.extensions.activity.showWarningSnackbar
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.commonui.helpers.ViewHolderImpressionMonitor
import co.belvirex.commonui.helpers.WebChromeClientHelper
import co.belvirex.commonui.listeners.TitleListener
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.utilities.annotations.DoNotRename
import com.belvirex.tracker.events.AccountCreateSource
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CollectionViewSource
import javax.inject.Inject
import kotlinx.coroutines.launch

@DoNotRename
class BlocksPageFragment : BaseFragmentBinding<FragmentBlocksPageBinding>() {

    /**
     * Filled in by the injection in onAttach; the viewModel delegate reads it only on first
     * access, so viewModel must not be touched before that injection runs.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    // Fragment-scoped view model created through the injected factory.
    internal val viewModel: BlocksPageViewModel by run {
        // Owner and factory are resolved lazily, without thread synchronisation, so the view model
        // is created on the first read of viewModel, which here is the loadPage call in onAttach.
        val ownerProducer = BlocksPageFragmentSpecialInlinedViewModelsDefaultClosure(this)
        val owner = lazy(LazyThreadSafetyMode.NONE, BlocksPageFragmentSpecialInlinedViewModelsDefaultClosure2(ownerProducer))
        createViewModelLazy(
            BlocksPageViewModel::class,
            BlocksPageFragmentSpecialInlinedViewModelsDefaultClosure3(owner),
            BlocksPageFragmentSpecialInlinedViewModelsDefaultClosure4(null, owner),
            { viewModelFactory }
        )
    }

    /**
     * Assigned in onAttach; the adapter initializer reads it, so the adapter must not be built
     * before the fragment is attached.
     */
    private lateinit var webChromeClientListener: WebChromeClientHelper
    // Notifies the view model when the gated login finishes successfully.
    private val startUserAuthenticatorForResults =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { activityResult ->
                if (activityResult.resultCode == Activity.RESULT_OK)
                    // Any other result code is ignored here, so the page is left as it was.
                    viewModel.onGatedLoginCompleted()
            }
        )

    /**
     * One instance is shared by the adapter and by this fragment's onResume and onPause hooks.
     */
    private val viewHolderImpressionMonitor = ViewHolderImpressionMonitor()
    /**
     * Built on first access in onViewCreated, by which time onAttach has set both
     * webChromeClientListener and viewModelFactory, which this initializer depends on.
     */
    internal val adapter: BlocksPageAdapter by lazy { BlocksPageAdapter(
        customBlockWebViewCache = viewModel.getWebViewCache(),
        webChromeClientListener = webChromeClientListener,
        viewHolderImpressionMonitor = viewHolderImpressionMonitor,
        viewModel = viewModel
    ) }

    // Handles the result of the login activity
    private val loginActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                // Result code for successfully login
                Activity.RESULT_OK -> {
                   // Reloads with the same argument id, which is null if the fragment was given no
                   // "id" entry.
                   viewModel.loadPage(pageId)
                }

                // Gated login completed
                1073 -> {
                    viewModel.onGatedLoginCompleted()
                }

                else -> navigateBack()
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run first: the viewModel access two lines below needs viewModelFactory to be set.
        BlocksPageProvider.blocksInternalGraph().inject(this)
        webChromeClientListener = WebChromeClientHelper(BuildConfigUtil().getPackageId(), requireActivity(), this)
        // Loading starts before any view exists; its results reach the screen through the
        // observers registered in onViewCreated.
        viewModel.loadPage(pageId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Sets the backing field that the binding accessor and every later view access read.
        _binding = FragmentBlocksPageBinding.inflate(inflater, container, false)

        binding.blocksPageProgressIndicator.applyIndeterminateTheme(themeV2Colors)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupObservers()

        binding.blocksPageRecyclerView.adapter = adapter

        // The block runs while the view lifecycle is at least STARTED, is cancelled when it stops
        // and is started again on the next start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, BlocksPageFragmentOnViewCreatedClosure2x1(this@BlocksPageFragment))
        }

        // Fires on every layout pass, so the view model gets a fresh height after resizes such as
        // rotation; the value measured is the RecyclerView's height, not the whole screen.
        binding.blocksPageRecyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val deviceHeightDp = DimensionHelper.convertPixelToDp(binding.blocksPageRecyclerView.height.toFloat(), requireContext())
            viewModel.setDeviceHeight(deviceHeightDp)
        }
    }

    private fun setupObservers() {
        setupObserver(viewModel.showProductLiveEvent to ::showProductObserver)
        setupSingleEventObserver(viewModel.showCartLiveEvent to ::showCartObserver)
        setupObserver(viewModel.showToastLiveEvent to BlocksPageFragmentOnViewCreatedClosure1x3(this))
        setupObserver(viewModel.showCollectionLiveEvent to BlocksPageFragmentOnViewCreatedClosure1x4(this))
        setupSingleEventObserver(viewModel.showGatedLoginDialogLiveEvent to BlocksPageFragmentOnViewCreatedClosure1x5(this))
        setupObserver(viewModel.scrollLiveEvent to BlocksPageFragmentOnViewCreatedClosure1x6(this))
        setupObserver(viewModel.blocksPageTitleUIStateLiveData to BlocksPageFragmentOnViewCreatedClosure1x7(this))
        setupObserver(viewModel.authRequiredLiveEvent to BlocksPageFragmentOnViewCreatedClosure1x8(this))
    }

    internal fun scrollEventObserver(scrollEvent: ScrollEvent) {
        // Position goes straight to the RecyclerView, which animates to it rather than jumping.
        binding.blocksPageRecyclerView.smoothScrollToPosition(scrollEvent.position)
    }

    internal fun showProductObserver(productWithIntentParams: ProductWithIntentParams) {
        ProductDetailsNavigator.openProductDetails(
            requireContext(),
            productWithIntentParams.source,
            productWithIntentParams.product,
            productWithIntentParams.variantRawId
        )
    }

    internal fun showGatedLoginDialogObserver() {
        viewModel.run {
            showGatedLoginDialogUseCase(
                requireActivity(), AccountCreateSource.blocks_page, null,
                gatedLoginRepository, null, startUserAuthenticatorForResults
            )
        }
    }

    /**
     * Any ToastType without a branch below shows nothing.
     */
    internal fun showToastObserver(toastData: Pair<String, ToastType>) =
        when (toastData.second) {
            ToastType.SUCCESS -> requireActivity().showSuccessSnackbar(toastData.first, themeV2Colors)
            ToastType.WARNING -> requireActivity().showWarningSnackbar(toastData.first, themeV2Colors)
            // Error text is wrapped in BelvirexError instead of being passed as a plain string
            // like the other two branches.
            ToastType.ERROR -> requireActivity().showErrorSnackbar(BelvirexError(toastData.first), themeV2Colors)
            else -> Unit
        }

    internal fun showCartObserver() {
        CartNavigator.openCartFromSource(requireContext(), CartViewSource.automatic)
    }

    internal fun showCollectionObserver(collectionRawId: String) {
       ProductsListNavigator().openProductsListActivity(
            requireContext(), CollectionViewSource.blocks_page, collectionRawId = collectionRawId
        )
    }

    internal fun titleUIStateObserver(blocksPageTitleUIState: BlocksPageTitleUIState) {
        hideBackArrow()

        // Example: displayTitle false with title "Sale" yields "", so the action bar and the
        // activity listener both get an empty title instead of keeping an earlier one.
        val displayTitle = if (blocksPageTitleUIState.displayTitle) blocksPageTitleUIState.title else ""

        supportActionBar?.title = displayTitle

        // Hosts that do not implement TitleListener are skipped by the safe cast, leaving only the
        // action bar updated.
        val titleListener = requireActivity() as? TitleListener
        titleListener?.onSetTitle(title = displayTitle)
    }

    internal fun authObserver(customerAuthRequired: Boolean) {
        // A false value does nothing; each true emission launches the login screen again.
        if (!customerAuthRequired) return

        launchLoginActivityForResult()
    }

    override fun onResume() {
        viewHolderImpressionMonitor.onResume()
        super.onResume()
    }

    override fun onPause() {
        viewHolderImpressionMonitor.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // Runs on fragment destruction rather than view destruction, so the view model is notified
        // once per fragment instance.
        viewModel.onDestroy()
        super.onDestroy()
    }

    private fun launchLoginActivityForResult() {
        try {
            // Any exception from building the intent or launching it is logged and swallowed,
            // leaving the page shown without a login.
            loginActivityResult.launch(UserAuthenticationNavigator.getIntent(requireActivity().packageName, AccountCreateSource.blocks_page))
        } catch (ex: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), ex.message, ex)
        }
    }

    private fun hideBackArrow() {
        // In any other host the up arrow is left as that host configured it.
        if (activity !is MainActivity) return

        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    private val pageId: String?
        get() = arguments?.getString("id")

    private val supportActionBar: ActionBar?
        get() = (requireActivity() as AppCompatActivity).supportActionBar
}
