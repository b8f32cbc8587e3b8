/*
 * Shows the shopping cart screen. It inflates FragmentCartBinding, attaches a CartViewItemsAdapter
 * to the list, and subscribes to many CartViewModel LiveData streams; the internal methods below
 * turn those values into view visibility, text, colours, snackbars, dialogs or navigation. User
 * input goes the other way: button clicks, adapter callbacks, discount pills and custom-block
 * callbacks are forwarded to the view model. onViewCreated fixes the setup order (view model,
 * observers, views, delayed slide-in of the actions layout, open tracking, menu), and
 * onDestroyView cancels pending handler work and releases helpers tied to the view. Most
 * CustomBlockActionListener calls pass unchanged to the app-wide listener in
 * customBlockActionListenerDelegate, while block actions that change the cart go through the view
 * model with the cart header position.
 */
package co.belvirex.app.cart.modules.cart

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.cart.R
import co.belvirex.app.cart.databinding.FragmentCartBinding
import co.belvirex.app.cart.modules.dialogs.LearnMoreDialogFragment
import co.belvirex.app.cart.modules.giftwithpurchase.GiftWithPurchaseDialog
import co.belvirex.app.cart.modules.quickupdatecartitem.QuickUpdateCartItemDialogFragment
import co.belvirex.app.cart.utils.adapters.CartViewItemsAdapter
import co.belvirex.app.cart.utils.adapters.CartViewItemsAdapterListener
import co.belvirex.app.cart.utils.sealeds.CartViewItem
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.utils.customviews.RewardsBalanceActionView
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.extensions.startActivityWithSceneTransitionAnimation
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.app.utils.listeners.CartListener
import co.belvirex.app.utils.navigation.CheckoutNavigator
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.app.utils.navigation.WishlistNavigator
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.app.utils.sealeds.CheckoutNavigation
import co.belvirex.commonandroid.extensions.safeFindNavController
import co.belvirex.commonandroid.extensions.setupNullableObserver
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.edittext.hideKeyboard
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.invisible
import co.belvirex.commonandroid.extensions.view.setMultiplier
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.extensions.view.updateRippleTint
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonandroid.helpers.DimensionHelper
import co.belvirex.commondomain.commerce.CustomerSession
import co.belvirex.commondomain.customblock.ScrollEvent
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.interfaces.CustomBlockActionListener
import co.belvirex.commondomain.pokos.AddToWishlistParameter
import co.belvirex.commondomain.pokos.RemoveFromWishlistParameter
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commonui.databinding.DialogInputBinding
import co.belvirex.commonui.enums.AddressableActivities
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.activity.showSuccessSnackbar
import co.belvirex.commonui.extensions.activity.showWarningSnackbar
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.commonui.extensions.themes.applyPrimaryTheme
import co.belvirex.commonui.extensions.themes.applySecondaryTheme
import co.belvirex.commonui.helpers.CustomBlockWebViewCache
import co.belvirex.commonui.helpers.SwipeHelper
import co.belvirex.commonui.helpers.ViewHolderImpressionMonitor
import co.belvirex.commonui.helpers.WebChromeClientHelper
import co.belvirex.commonui.listeners.CustomBlockListeners
import co.belvirex.commonui.listeners.InlineSelectorPillListener
import co.belvirex.commonui.pokos.CartCustomBlock
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.commonui.viewitems.InlineSelectorPillViewItem
import co.belvirex.multiplatform.models.appconfig.Destination
import co.belvirex.multiplatform.persistence.VaultManager
import co.belvirex.utilities.annotations.DoNotRename
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.AccountCreateSource
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.CustomBlockInteractionType
import com.belvirex.tracker.events.CustomBlockLocation
import com.belvirex.tracker.events.ProductViewSource
import com.belvirex.tracker.events.StaticPosition
import java.math.BigDecimal

/**
 * This one value in milliseconds is used three times: as the wait before the actions layout slides
 * in, as the slide's duration, and as the further wait before the list padding is set. With 500,
 * the slide runs from 500 ms to 1000 ms and the padding is applied at about 1000 ms.
 */
private const val ANIMATION_DELAY: Long = 500

/**
 * A single instance receives the adapter, cart, custom-block and pill callbacks, so every user
 * action on this screen reaches the same view model.
 */
@DoNotRename
class CartFragment : BaseFragmentBinding<FragmentCartBinding>(), CartViewItemsAdapterListener,
    CartListener, CustomBlockActionListener, InlineSelectorPillListener {

    /**
     * Read from the fragment arguments in onAttach and passed unchanged to viewModel.cartOpened
     * when the view is created. Each stays null when its argument is absent.
     */
    private var cartViewSource: CartViewSource? = null
    private var cartViewSourceId: String? = null
    private var cartViewSourceTitle: String? = null
    /**
     * Kept so that a second queue dialog is not opened while one is showing, and so that a later
     * hide signal can dismiss it.
     */
    private var checkoutQueueDialog: AlertDialog? = null
    /**
     * Found in onPrepareMenu. It is null until the menu has been prepared, so every use goes
     * through a safe call.
     */
    private var chooseRewardsMenuItem: MenuItem? = null
    /**
     * Set in onAttach. It must be set before the adapter lazy is first read, because the adapter
     * constructor takes it.
     */
    private lateinit var customBlockWebViewCache: CustomBlockWebViewCache
    /**
     * Non-null only after the discount dialog has been opened. discountCodesObserver and
     * progressObserver update that dialog through it, and it is cleared in onDestroyView.
     */
    internal var inputDialogBinding: DialogInputBinding? = null
    /**
     * Lives on the fragment instance rather than the view, so the slide-in runs only once per
     * fragment instance.
     */
    private var isOptionsShown: Boolean = false
    /**
     * Stores the last requested visibility so that onPrepareMenu can apply it even when the
     * observer fired before the menu existed.
     */
    private var isRewardsMenuItemVisible = false
    /**
     * Created at most once, on the first true value seen by showMyRewardsButtonObserver, and
     * reused after that.
     */
    private var rewardsBalanceActionView: RewardsBalanceActionView? = null
    /**
     * Both runnables are held so that onDestroyView can remove them from the handler before they
     * touch binding.
     */
    private var runnableAnimateCheckoutLayout: Runnable? = null
    private var runnableUpdateRecyclerViewPadding: Runnable? = null
    /**
     * Replaced on each showSwipeButtonObserver call and detached in onDestroyView.
     */
    private var swipeHelper: SwipeHelper? = null
    /**
     * Set in onAttach. It is passed both to the adapter and to the CustomBlockListeners built for
     * the header block.
     */
    private lateinit var webChromeClientListener: WebChromeClientHelper

    /**
     * The app-wide listener that most CustomBlockActionListener overrides at the end of the class
     * forward to unchanged.
     */
    private val customBlockActionListenerDelegate = BelvirexBaseApplication.getInstance().appComponent.customBlockActionListener
    /**
     * Passed to the adapter. The pause and resume hooks below call into it.
     */
    private val viewHolderImpressionMonitor = ViewHolderImpressionMonitor()
    internal val viewModel: CartViewModel by lazy(CartFragmentViewModelClosure2(this))
    private val animationDelay = ANIMATION_DELAY
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * the runnables posted below run on that thread.
     */
    private val handler = Handler()
    /**
     * Built the first time it is read, in setupView. By then onAttach has set
     * customBlockWebViewCache and webChromeClientListener; reading it earlier would throw
     * UninitializedPropertyAccessException for those lateinit fields.
     */
    internal val adapter by lazy {
        CartViewItemsAdapter(
            Glide.with(this),
            this,
            customBlockWebViewCache,
            webChromeClientListener,
            viewHolderImpressionMonitor,
            viewModel,
        )
    }
    internal val dialogFragmentTag = "dialog_fragment_choose_reward"
    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment reaches the created state. A true result leaves the cart by popping the
     * navigation back stack, or by finishing the activity when no nav controller is found. A false
     * result does nothing.
     */
    private val startCheckoutForResultCompleted: ActivityResultLauncher<CheckoutNavigation> =
        registerForActivityResult(CheckoutNavigator.CheckoutCompletedContract()) { completed ->
            if (completed) {
                val navController = safeFindNavController()
                if (navController != null)
                    navController.popBackStack()
                else
                    activity?.finish()
            }
        }

    /**
     * Only RESULT_OK from the store locator continues to checkout. Cancelled or other results
     * leave the cart as it is.
     */
    private val startStoreLocatorForResultCompleted: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK)
                viewModel.performCheckout()
        }

    /**
     * The result must carry a "paymentType" extra that casts to PaymentType. A missing extra or
     * one of another type is dropped by the safe cast, so userSignedIn is not called.
     */
    private val startUserAuthenticatorForResults: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.getSerializableExtra("paymentType")
                    .let { it as? PaymentType }
                    ?.let { viewModel.userSignedIn(it) }
            }
        }

    /**
     * The go-shopping button closes the cart the same way the close action does.
     */
    override val onGoShoppingButton: () -> Unit = {
        onCloseCart()
    }

    /**
     * The lateinit helpers are set here, before the view exists, so the lazily built adapter can
     * use them later in onViewCreated.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        webChromeClientListener = WebChromeClientHelper(
            BuildConfigUtil().packageId,
            requireActivity(),
            this
        )
        // Reading viewModel here is its first access, so the lazy view model is created at attach
        // time.
        customBlockWebViewCache = viewModel.cartCustomBlocksWebviewCache

        // The unchecked cast throws ClassCastException if the stored serializable is not a
        // CartViewSource. A missing argument skips the assignment.
        arguments?.getSerializable(CART_VIEW_SOURCE)?.let { cartViewSource = it as CartViewSource }
        arguments?.getString(CART_VIEW_SOURCE_ID)?.let { cartViewSourceId = it }
        arguments?.getString(CART_VIEW_SOURCE_TITLE)?.let { cartViewSourceTitle = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // inflate is called with attachToParent false because the fragment manager attaches the
        // returned root view itself.
        _binding = FragmentCartBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order matters. The view model is set up before observers subscribe, and setupAnimation
     * hides the actions layout before animateActionsLayout posts the slide-in. Registering
     * observers before the adapter is set in setupView is harmless because adapter is a lazy
     * property.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setup()
        registerObservers()
        setupView()
        setupAnimation()
        registerClickListeners()
        animateActionsLayout()
        onCartOpened()
        provideMenu()
    }

    /**
     * The pending runnables read binding, so they are removed first. The custom-block cache is
     * cleared and the cart close is reported before the view goes away.
     */
    override fun onDestroyView() {
        runnableAnimateCheckoutLayout?.let { handler.removeCallbacks(it) }
        runnableUpdateRecyclerViewPadding?.let { handler.removeCallbacks(it) }

        viewModel.clearCustomBlocksCache()
        viewModel.cartClosed()

        inputDialogBinding = null
        // The swipe helper is tied to this view's RecyclerView, so it is detached and dropped
        // together with the view.
        swipeHelper?.detach()
        swipeHelper = null
        super.onDestroyView()
    }

    override fun onPause() {
        viewHolderImpressionMonitor.onResume()
        super.onPause()
        // The keyboard is hidden only when the discount dialog input has focus; see
        // dismissDialogKeyboard.
        dismissDialogKeyboard()
    }

    override fun onResume() {
        viewHolderImpressionMonitor.onResume()
        super.onResume()
        // Favorites and checkout are refreshed on every resume, so changes made on other screens
        // show up when the user returns.
        viewModel.updateFavorites()
        viewModel.updateCheckout()
    }

    /**
     * Always start the cart's action layout as invisible to ensure that we can animate it in
     */
    private fun setupAnimation() {
        binding.actionsLayout.invisible()
    }

    /**
     * Animate the checkout layout appearing from the bottom of the screen, but only if it has not
     * already been animated on before. This is to prevent the animation from always playing when a
     * person resumes the fragment
     */
    private fun animateActionsLayout() {
        if (!isOptionsShown) {
            isOptionsShown = true
            animateCheckoutLayout()
        }
    }

    /**
     * Posts the slide-in animation of the actions layout to the handler to run after a delay
     */
    private fun animateCheckoutLayout() {
        // For example, if actionsLayout is 300 px tall, the animation starts the layout 300 px
        // below its final spot, which is fully under its own bottom edge, and slides it up to 0
        // over animationDelay. The height is read when the runnable runs, after layout, not when
        // it is posted.
        runnableAnimateCheckoutLayout = Runnable {
            binding.apply {
                val cartLayoutTranslation = actionsLayout.let {
                    TranslateAnimation(
                        0f, // fromXDelta
                        0f, // toXDelta
                        it.height.toFloat(), // fromYDelta
                        0f, // toYDelta
                    )
                }
                actionsLayout.visible()
                cartLayoutTranslation.apply {
                    duration = animationDelay
                    // fillAfter keeps the final, fully raised frame once the animation ends.
                    fillAfter = true
                }
                actionsLayout.startAnimation(cartLayoutTranslation)
                // Posts a second delayed runnable, so the padding is set one more delay after the
                // slide starts, which is when the slide ends.
                updateRecyclerViewPadding()
            }
        }.also {
            handler.postDelayed(it, animationDelay)
        }
    }

    /**
     * Add extra padding so that the content inside the RecyclerView isn't overlapped by the checkout layout
     */
    private fun updateRecyclerViewPadding() {
        // The bottom padding equals the actions layout height, so the last rows can scroll clear
        // of it. Left, top and right padding are reset to 0 at the same time.
        runnableUpdateRecyclerViewPadding = Runnable {
            binding.recyclerView.setPadding(
                0,
                0,
                0,
                binding.actionsLayout.height,
            )
        }.also { handler.postDelayed(it, animationDelay) }
    }

    private fun setupView() {
        // Themes V2 colours the individual views. Otherwise only the checkout ripple is tinted,
        // from the V1 secondary colour.
        if (FeatureFlagRepository.isThemesV2Enabled()) {
            setThemeV2Colors(viewModel.getThemeV2Colors())
        } else {
            // A null in any link of the chain (no V1 colours, no secondary colour, or a failed
            // parse) skips the tint.
            viewModel.getThemeColorsV1()?.colorSecondary?.getAsColor()?.let {
                binding.checkoutButton.updateRippleTint(it)
            }
        }

        binding.recyclerView.adapter = adapter
    }

    /*
    Hides the keyboard only if the input of the discount dialog has focus.
     */
    private fun dismissDialogKeyboard() {
        // Returns early when the discount dialog has never been opened in this view.
        val dialogBinding = inputDialogBinding ?: return
        if (dialogBinding.input.hasFocus()) {
            dialogBinding.input.hideKeyboard()
        }
    }

    /**
     * The action view is created here, but its click handling is wired only after it has been laid
     * out. If it is not yet laid out, or a layout is pending, a one-time layout-change listener
     * does the wiring; otherwise the click listener is set at once.
     */
    private fun setupRewardsView() {

        rewardsBalanceActionView = RewardsBalanceActionView(
            context = requireContext(),
        ).also { actionView: RewardsBalanceActionView ->

            if (!ViewCompat.isLaidOut(actionView) || actionView.isLayoutRequested) {
                actionView.addOnLayoutChangeListener(
                    CartFragmentSetupRewardsViewLambdaInlinedDoOnLayoutClosure15x1(actionView, this)
                )
            } else {
                // actionView is already laid out, so just set the click listener
                actionView.setOnClickListener(CartFragmentSetupRewardsViewClosure1x1x1(this))
            }
        }
    }

    /*
    Sets the action view and select visibility state if necessary
     */
    private fun setupRewardsMenuItem() {
        // Called both from onPrepareMenu and from showMyRewardsButtonObserver, so whichever runs
        // last applies the stored view and visibility. Before the menu exists, both safe calls do
        // nothing.
        chooseRewardsMenuItem?.actionView = rewardsBalanceActionView
        chooseRewardsMenuItem?.isVisible = isRewardsMenuItemVisible
    }


    /*
    Registers all UI click listeners. Listeners should remain small and delegate the responsibility
    to the viewModel/navigator functions when applicable.
     */
    private fun registerClickListeners() {
        binding.run {
            // setSafeOnClickListener is used for all three buttons, so taps go through that
            // extension rather than a plain click listener.
            checkoutButton.setSafeOnClickListener { viewModel.checkout() }
            shopPay.setSafeOnClickListener { viewModel.checkoutWithShopPay() }
            addItemsFromFavLayout.setSafeOnClickListener {
                startActivityWithSceneTransitionAnimation(AddressableActivities.ADD_FAVORITE_TO_CART_ACTIVITY)
            }
        }
    }

    /**
     * Provides the cart menu through a MenuProvider bound to the view lifecycle
     */
    private fun provideMenu() {
        // Bound to viewLifecycleOwner with RESUMED, so the menu is added while the view is resumed
        // and removed when the view leaves that state or is destroyed. This keeps it from stacking
        // up across view recreations.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_cart, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                // Refreshing the item on each prepare lets setupRewardsMenuItem reapply the action
                // view and visibility every time the menu is rebuilt.
                chooseRewardsMenuItem = menu.findItem(co.belvirex.app.cart.R.id.chooseReward)

                setupRewardsMenuItem()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning false means no selection is consumed here, so item clicks fall through
                // to other handlers.
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Applies the block's size multiplier to the container when one is set. It then gives the
     * block id, source URL and a callback holding the web-view cache, container, block and
     * listeners to safeLet.
     */
    fun bindCartCustomBlock(
        cartCustomBlock: CartCustomBlock,
        viewGroup: ViewGroup,
        customBlockListeners: CustomBlockListeners,
    ) {
        cartCustomBlock.multiplier?.let { multiplier ->
            viewGroup.setMultiplier(multiplier)
        }
        // The cache is read again from the view model. It is the same source the
        // customBlockWebViewCache field was set from in onAttach.
        val customBlockWebViewCache = viewModel.cartCustomBlocksWebviewCache

        safeLet(
            cartCustomBlock.blockId,
            cartCustomBlock.sourceUrl,
            CartFragmentBindCartCustomBlockClosure2x1(
                customBlockWebViewCache,
                viewGroup,
                cartCustomBlock,
                customBlockListeners,
            ),
        )
    }

    // Registers any observers that the Fragment is interested in
    private fun registerObservers() {
        // Each registration pairs a LiveData with a callback object built around this fragment and
        // hands the pair to setupObserver. Most of these callbacks correspond to the internal
        // observer methods below.
        setupObserver(viewModel.productsLiveData to CartFragmentRegisterObserversClosure1x1(this))
        setupObserver(
            viewModel.checkoutLayoutVisibilityLiveData to CartFragmentRegisterObserversClosure1x2(this)
        )
        setupObserver(
            viewModel.discountLayoutVisibilityLiveData to CartFragmentRegisterObserversClosure1x3(this)
        )
        setupObserver(viewModel.paymentDueLiveData to CartFragmentRegisterObserversClosure1x4(this))
        setupObserver(viewModel.compareAtPriceLiveData to CartFragmentRegisterObserversClosure1x5(this))
        setupObserver(viewModel.itemsCountLiveData to CartFragmentRegisterObserversClosure1x6(this))
        setupObserver(viewModel.loadingLiveData to CartFragmentRegisterObserversClosure1x7(this))
        setupObserver(viewModel.discountCodesLiveData to CartFragmentRegisterObserversClosure1x8(this))
        // The gift card message uses the nullable variant because giftCardMessageObserver treats
        // null as no gift card applied.
        setupNullableObserver(
            viewModel.giftCardMessageLiveData to CartFragmentRegisterObserversClosure1x9(this)
        )
        setupObserver(
            viewModel.discountErrorLiveData to CartFragmentRegisterObserversClosure1x10(this)
        )
        setupObserver(
            viewModel.freeGiftRemovedMessageLiveData to CartFragmentRegisterObserversClosure1x11(this)
        )
        setupObserver(
            viewModel.giftCardErrorLiveData to CartFragmentRegisterObserversClosure1x12(this)
        )
        setupObserver(
            viewModel.showQueueDialogInfoLiveData to CartFragmentRegisterObserversClosure1x13(this)
        )
        setupObserver(viewModel.hasDiscountLiveData to CartFragmentRegisterObserversClosure1x14(this))
        setupObserver(viewModel.showQuickUpdateLiveEvent to CartFragmentRegisterObserversClosure1x15(this))
        setupObserver(
            viewModel.checkoutCreationErrorLiveData to CartFragmentRegisterObserversClosure1x16(this)
        )
        // The throttling stream can be null. It is observed only when present, and its callback is
        // built from the view model rather than from this fragment.
        viewModel.isCheckoutBeingThrottledLiveData?.let { isCheckoutBeingThrottledLiveData ->
            setupObserver(
                isCheckoutBeingThrottledLiveData to CartFragmentRegisterObserversClosure1x17x1(viewModel)
            )
        }
        setupObserver(viewModel.showSwipeButtonLiveEvent to CartFragmentRegisterObserversClosure1x18(this))
        setupObserver(
            viewModel.showAddItemsFromFavLiveEvent to CartFragmentRegisterObserversClosure1x19(this)
        )
        setupObserver(
            viewModel.favItemsQuantityLiveEvent to CartFragmentRegisterObserversClosure1x20(this)
        )
        setupObserver(
            viewModel.refreshProductAtIndexLiveEvent to CartFragmentRegisterObserversClosure1x21(this),
        )
        setupObserver(
            viewModel.showDiscountCodeDialogLiveEvent to CartFragmentRegisterObserversClosure1x22(this)
        )

        setupObserver(
            viewModel.checkoutUpdateErrorLiveData to CartFragmentRegisterObserversClosure1x23(this)
        )

        setupObserver(
            viewModel.checkoutLoadingStateLiveData to CartFragmentRegisterObserversClosure1x24(this)
        )

        setupObserver(
            viewModel.checkoutWarningMessageLiveData to CartFragmentRegisterObserversClosure1x25(this)
        )

        setupObserver(
            viewModel.showGiftWithPurchaseBannerLiveData to CartFragmentRegisterObserversClosure1x26(this)
        )

        setupObserver(
            viewModel.showGiftWithPurchaseDialogLiveData to CartFragmentRegisterObserversClosure1x27(this)
        )

        // Checkout creation, shipping options and store locator use setupSingleEventObserver
        // instead of the plain observer used elsewhere.
        setupSingleEventObserver(
            viewModel.checkoutCreatedEvent to CartFragmentRegisterObserversClosure1x28(this)
        )

        setupObserver(viewModel.showShopPayButtonLiveData to CartFragmentRegisterObserversClosure1x29(this))
        setupObserver(viewModel.showDiscountButtonLiveData to CartFragmentRegisterObserversClosure1x30(this))
        setupObserver(viewModel.showGiftCardButtonLiveData to CartFragmentRegisterObserversClosure1x31(this))

        setupObserver(viewModel.showWishlistAddSelectorDialogLiveData to CartFragmentRegisterObserversClosure1x32(this))
        setupObserver(viewModel.showWishlistRemoveSelectorDialogLiveData to CartFragmentRegisterObserversClosure1x33(this))

        setupObserver(
            viewModel.routeProtectionQuoteLiveDataFailure to CartFragmentRegisterObserversClosure1x34(this)
        )

        setupObserver(viewModel.checkoutChangeListener to CartFragmentRegisterObserversClosure1x35(this))

        setupObserver(
            viewModel.shouldShowMyRewardsButton to CartFragmentRegisterObserversClosure1x36(this)
        )

        setupObserver(
            viewModel.rewardsBalanceLiveData to CartFragmentRegisterObserversClosure1x37(this)
        )

        setupObserver(
            viewModel.showLoyaltyDotHighlightLiveData to CartFragmentRegisterObserversClosure1x38(this)
        )

        setupObserver(
            viewModel.startLoginLiveEvent to CartFragmentRegisterObserversClosure1x39(this)
        )

        setupObserver(
            viewModel.showPaymentOptionsLiveEvent to CartFragmentRegisterObserversClosure1x40(this)
        )

        setupObserver(
            viewModel.startCheckoutLiveEvent to CartFragmentRegisterObserversClosure1x41(this)
        )

        setupSingleEventObserver(
            viewModel.showShippingOptionsLiveEvent to CartFragmentRegisterObserversClosure1x42(this)
        )

        setupSingleEventObserver(
            viewModel.showStoreLocatorLiveEvent to CartFragmentRegisterObserversClosure1x43(this)
        )

        setupObserver(viewModel.toolbarTextLiveData to CartFragmentRegisterObserversClosure1x44(this))

        setupObserver(viewModel.showCartCustomHeaderLiveData to CartFragmentRegisterObserversClosure1x45(this))
        setupObserver(viewModel.showCartCustomTrailingProductItemLiveData to CartFragmentRegisterObserversClosure1x46(this))
        setupObserver(viewModel.hideCartImageBannerLiveData to CartFragmentRegisterObserversClosure1x47(this))
        setupObserver(viewModel.showCustomBlockProductLiveEvent to CartFragmentRegisterObserversClosure1x48(this))
        setupObserver(viewModel.showToastLiveEvent to CartFragmentRegisterObserversClosure1x49(this))

        setupObserver(viewModel.scrollLiveEvent to CartFragmentRegisterObserversClosure1x50(this))
    }

    /**
     * A checkout warning is shown with the error-styled snackbar, using the V2 theme colours.
     */
    internal fun checkoutWarningMessageObserver(warningMessage: String) {
        activity?.showErrorSnackbar(BelvirexError(warningMessage), getThemeV2Colors())
    }

    /**
     * The exception's own text is not shown; a fixed loading-failed string is displayed. After
     * that, the route item is disabled in the view model.
     */
    internal fun routeProtectionFailure(exception: Exception) {
        activity?.showErrorSnackbar(BelvirexError(getString(R.string.loading_checkout_failed)), getThemeV2Colors())
        viewModel.disableRouteItem()
    }

    /**
     * Individually sets the theme colors for all the appropriate views contained within the Cart
     */
    private fun setThemeV2Colors(themeV2Colors: ThemeV2Colors) {
        // Each shared colour is resolved once against the current context and reused for every
        // view that needs it.
        val iconColor = themeV2Colors.iconsPrimaryColor(requireContext())
        val primaryTextColor = themeV2Colors.primaryTextColor(requireContext())
        val secondaryTextColor = themeV2Colors.secondaryTextColor(requireContext())
        val dividerColor = themeV2Colors.dividingLinesColor(requireContext())

        binding.run {
            cartFragmentLayout.setBackgroundColor(themeV2Colors.pageColor(requireContext()))
            addItemsFromFavLayoutDivider.setBackgroundColor(dividerColor)
            itemsCountDivider.setBackgroundColor(dividerColor)
            discountCode.applySecondaryTheme(themeV2Colors)
            giftCardCode.applySecondaryTheme(themeV2Colors)
            // Setting a tint list instead of a background colour recolours the existing background
            // drawable without replacing it.
            actionsLayout.backgroundTintList = ColorStateList.valueOf(themeV2Colors.modalBackgroundColor(requireContext()))
            checkoutButton.applyPrimaryTheme(themeV2Colors)
            favoritesImageView.setColorFilter(themeV2Colors.favoritesColor(requireContext()))
            addItemsFromFavoritesTextView.setTextColor(primaryTextColor)
            favoritesNumberTextView.setTextColor(secondaryTextColor)
            rightArrowImageView.setColorFilter(iconColor)
            itemsCount.setTextColor(secondaryTextColor)
            totalLabelText.setTextColor(secondaryTextColor)
            cartCompareAtPrice.setTextColor(themeV2Colors.priceColor(requireContext()))
            cartSubtotal.setTextColor(themeV2Colors.salePriceColor(requireContext()))
            progressIndicatorImage.applyIndeterminateTheme(themeV2Colors = themeV2Colors)
        }
    }

    /**
     * Submits a snackbar to let the user know about error with the discount code
     *
     * @param message The message to submit with the error
     */
    internal fun discountErrorObserver(message: String) {
        activity?.showErrorSnackbar(BelvirexError(message), getThemeV2Colors())
    }

    /**
     * Submits a snackbar to let the user know about error with the checkout creation
     *
     * @param message The message to submit with the error
     */
    internal fun checkoutCreationErrorObserver(@StringRes message: Int) {
        // Unlike the other error observers, this one receives a string resource id rather than
        // text.
        activity?.showErrorSnackbar(BelvirexError(messageRes = message), getThemeV2Colors())
    }

    /**
     * Submits a snackbar to let the user know about error with the free gift removal
     *
     * @param message The message to submit with the error
     */
    internal fun freeGiftRemovedMessageObserver(message: String) {
        activity?.showErrorSnackbar(BelvirexError(message), getThemeV2Colors())
    }

    /**
     * Submits a snackbar to let the user know about error with the gift card
     *
     * @param message The message to submit with the error
     */
    internal fun giftCardErrorObserver(message: String) {
        activity?.showErrorSnackbar(BelvirexError(message), getThemeV2Colors())
    }

    /**
     * Either submits a dialog appears to inform user that their cart creation is in a throttled queue
     * to delay their checkout, or hides the current dialog
     *
     * @param showQueueDialogInfo p.first tells us if the dialog should exist, p.second tells us the text to submit through the dialog
     */
    internal fun showQueueDialogInfoObserver(showQueueDialogInfo: Pair<Boolean, List<String>>) {
        // A dialog opens only when the first value is true and no queue dialog is currently
        // showing. A false value dismisses any existing dialog; with none, the safe call does
        // nothing.
        if (showQueueDialogInfo.first && checkoutQueueDialog?.isShowing != true) {
            activity?.let {
                checkoutQueueDialog = DialogHelper.getCheckoutQueueDialog(
                    it,
                    showQueueDialogInfo.second,
                    getThemeV2Colors(),
                ) {
                    // The dialog's button cancels the throttle in the view model before closing
                    // the dialog.
                    viewModel.cancelThrottle()
                    checkoutQueueDialog?.dismiss()
                }.show()
            }
        } else checkoutQueueDialog?.dismiss()
    }

    /**
     * Controls the text color and value within the discount code TextView to depend upon if there is an applied discount code
     * and also manages the current codes added into the inline selection dialog
     *
     * @param codes List<String> of all the entered discount codes
     */
    internal fun discountCodesObserver(codes: List<String>) {
        // An empty list restores the placeholder text and neutral colour. Otherwise the codes are
        // joined with the separator resource; for example, codes A and B with separator S display
        // as ASB, in the success colour.
        if (codes.isEmpty()) {
            binding.discountCode.setTextColor(getButtonSecondaryTextColor())
            binding.discountCode.text = getString(R.string.belvirex_enter_discount_code)
        } else {
            binding.discountCode.setTextColor(getSuccessColor())
            val separator = resources.getString(R.string.discount_codes_separator)
            binding.discountCode.text = codes.joinToString(separator)
        }
        // Keeps the pills in an open discount dialog in step with the applied codes, so a removed
        // code also disappears from the dialog.
        inputDialogBinding?.inlineDiscountCodes?.setPills(getPillsForDiscountCodes(codes))
    }

    /**
     * Updates the text and color of the gift card button depending on whether or not the
     * `giftCardLastCharacters` parameter is null
     *
     * @param giftCardLastCharacters If this String is not null, we know the gift card has already been added.
     */
    internal fun giftCardMessageObserver(giftCardLastCharacters: String?) {
        // The colour is set inside each branch as a side effect. getString never returns null, so
        // the elvis branch runs only when giftCardLastCharacters is null.
        binding.giftCardCode.text = giftCardLastCharacters?.let {
            binding.giftCardCode.setTextColor(getSuccessColor())
            getString(R.string.gift_card_message, giftCardLastCharacters)
        } ?: run {
            binding.giftCardCode.setTextColor(getButtonSecondaryTextColor())
            getString(R.string.belvirex_enter_gift_card_code)
        }
    }

    private fun getButtonSecondaryTextColor(): Int {
        return getThemeV2Colors().buttonSecondaryTextColor(requireContext())
    }

    private fun getSuccessColor(): Int {
        return getThemeV2Colors().successColor(requireContext())
    }

    /**
     * Manages visibility of the light box progress bar and the enabled state of the checkout buttons
     *
     * @param isLoading:Boolean Tells us if we have loaded the data or not
     */
    internal fun progressObserver(isLoading: Boolean) {
        // While loading, checkout is disabled so it cannot be started twice. The dialog's own
        // progress indicator follows the main one when the dialog exists.
        if (isLoading) {
            binding.progressIndicator.visible()
            binding.checkoutButton.isEnabled = false
            inputDialogBinding?.progressIndicator?.visible()
        } else {
            binding.progressIndicator.gone()
            binding.checkoutButton.isEnabled = true
            inputDialogBinding?.progressIndicator?.gone()
        }
    }

    /**
     * Updates the `cartCompareAtPrice` UI element depending on if a discount has been applied
     */
    internal fun hasDiscountObserver(hasDiscount: Boolean?) {
        // The strike-through needs both a discount and the feature flag; null counts as no
        // discount. Setting paintFlags to 0 clears every paint flag on that view, not only
        // strike-through.
        if (hasDiscount == true && FeatureFlagRepository.cartCompareAtPriceEnabled()) {
            binding.cartCompareAtPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.cartSubtotal.visible()
        } else {
            binding.cartCompareAtPrice.paintFlags = 0
            binding.cartSubtotal.gone()
        }
    }

    internal fun cartSubtotalObserver(cartSubtotal: String) {
        // With the flag on, the subtotal goes into cartSubtotal, next to a struck-through
        // compare-at price. With it off, the subtotal is written into the cartCompareAtPrice view
        // itself.
        if (FeatureFlagRepository.cartCompareAtPriceEnabled()) {
            binding.cartSubtotal.text = cartSubtotal
        } else {
            binding.cartCompareAtPrice.text = cartSubtotal
        }
    }

    /**
     * Updates the UI to show the compareAtPrice. If the formatted value is blank, it will hide it
     * from the UI. If it's not blank, then it will update the text visible in the view
     *
     * @param compareAtPrice The current compare at price for the cart
     */
    internal fun cartCompareAtPriceObserver(compareAtPrice: BigDecimal) {
        // A blank formatted string hides the view completely, rather than showing an empty price.
        val priceString = viewModel.formatWithCurrency(compareAtPrice)
        if (priceString.isBlank()) {
            binding.cartCompareAtPrice.gone()
        } else {
            binding.cartCompareAtPrice.text = priceString
            binding.cartCompareAtPrice.visible()
        }
    }

    /**
     * Shows a snackbar with the error that occurred while updating the checkout
     */
    internal fun checkoutUpdateErrorObserver(userException: UserException) {
        userException.run {
            // The string resource is preferred when present, and the exception's own message is
            // the fallback.
            val errorMessage = messageRes?.let { getString(it) }
                ?: message
            activity?.showErrorSnackbar(BelvirexError(errorMessage), getThemeV2Colors())
        }
    }

    /**
     * Shows or hides the progress indicator depending on the checkout loading state
     */
    internal fun checkoutLoadingStateObserver(checkoutLoadingState: CheckoutLoadingState) {
        // Loading, Complete and Failed switch the indicator through progressObserver. Any other
        // state leaves the current indicator and button state unchanged.
        if (checkoutLoadingState is CheckoutLoadingState.Loading) {
            progressObserver(true)
        } else if (checkoutLoadingState is CheckoutLoadingState.Complete ||
            checkoutLoadingState is CheckoutLoadingState.Failed
        ) {
            progressObserver(false)
        }
    }

    internal fun scrollEventObserver(scrollEvent: ScrollEvent) {
        // Smooth-scrolls the list to the adapter position carried by the event.
        binding.recyclerView.smoothScrollToPosition(scrollEvent.position)
    }

    internal fun showQuickUpdate(cartItem: CartItem) {
        val fragment = QuickUpdateCartItemDialogFragment.newInstance(cartItem)
        // Shown on childFragmentManager, so the dialog belongs to this fragment and is restored
        // with it.
        fragment.show(childFragmentManager, fragment.tag)
    }

    /**
     * Shows or hides the layout for adding items from favorites
     */
    internal fun showAddItemsFromFavObserver(showAddItemsFromFav: Boolean) {
        binding.addItemsFromFavLayout.setVisible(showAddItemsFromFav)
    }

    /**
     * The adapter list is replaced and fully refreshed, and button visibility is then recomputed,
     * because the cart contents affect which buttons apply.
     */
    internal fun onProductsChange(products: List<CartViewItem>) {
        adapter.setCartViewItems(cartViewItems = products)
        adapter.notifyDataSetChangedInAdapter()
        viewModel.manageButtonsVisibility()
    }

    internal fun checkoutLayoutVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.checkoutLayout.visible()
        } else {
            // Hiding the checkout layout also removes the bottom padding that reserved space for
            // the actions layout.
            binding.checkoutLayout.gone()
            binding.recyclerView.setPadding(0, 0, 0, 0)
        }
    }

    internal fun discountLayoutVisibility(isVisible: Boolean) {
        binding.discountLayout.setVisible(isVisible)
    }

    internal fun onItemCountChange(count: Int) {
        // count both picks the plural form and fills the format argument; for example, 1 selects
        // the singular form and 3 the plural form with 3 inserted.
        binding.itemsCount.text = resources.getQuantityString(R.plurals.items_in_cart, count, count)
    }

    /**
     * The Unit value carries no data; any checkout change simply triggers a visibility
     * recalculation.
     */
    internal fun onCheckoutChanged(unit: Unit) {
        viewModel.manageButtonsVisibility()
    }

    /**
     * The flag is stored before the view is touched, so the menu can pick it up on its next
     * prepare even when no action view exists. When the view exists, it is shown or hidden,
     * attached to the menu, and the loyalty dot and balance streams are subscribed again with
     * callbacks built for this method.
     */
    internal fun showMyRewardsButtonObserver(show: Boolean) {

        // Create the custom view only once, when shouldShowRewards is true.
        if (show && rewardsBalanceActionView == null) {
            setupRewardsView()
        }

        isRewardsMenuItemVisible = show

        rewardsBalanceActionView?.let {
            it.setVisible(show)

            isRewardsMenuItemVisible = show

            setupRewardsMenuItem()
            setupObserver(
                viewModel.showLoyaltyDotHighlightLiveData to CartFragmentShowMyRewardsButtonObserverClosure1x1x1(this)
            )
            setupObserver(
                viewModel.rewardsBalanceLiveData to CartFragmentShowMyRewardsButtonObserverClosure1x1x2(this)
            )
        }
    }

    internal fun rewardsBalanceObserver(balance: Int?) {
        // A null balance is ignored, so the last shown balance stays on the action view.
        balance?.let {
            rewardsBalanceActionView?.setBalance(balance)
        }
    }

    internal fun showLoyaltyDotHighlightObserver(show: Boolean?) {
        // A null value is treated as false, which hides the highlight dot.
        rewardsBalanceActionView?.setShowingHighlight(show.orFalse())
    }

    internal fun startAccountObserver(paymentType: PaymentType) {
        // The chosen payment type travels with the sign-in intent. The result handler above reads
        // it back from the "paymentType" extra to continue the payment.
        startUserAuthenticatorForResults.launch(
            UserAuthenticationNavigator.getIntent(
                packageName = requireActivity().packageName,
                createSource = AccountCreateSource.cart_sign_in,
                paymentType = paymentType,
            )
        )
    }

    internal fun showPaymentOptions(options: List<PaymentType>) {
        // The selected option goes to a listener built around the view model.
        DialogHelper.showPaymentOptionsDialog(
            context = requireContext(),
            options = options,
            themeV2Colors = getThemeV2Colors(),
            listener = CartFragmentShowPaymentOptionsClosure(viewModel),
        )
    }

    internal fun startCheckoutObserver(checkout: CheckoutNavigation) {
        // Completion of the launched checkout is handled by the startCheckoutForResultCompleted
        // callback, which closes the cart on success.
        startCheckoutForResultCompleted.launch(checkout)
    }

    internal fun showShippingOptionsObserver() {
        // The chosen shipping option is handed straight to the view model.
        DialogHelper.showShippingOptionsDialog(
            requireContext(),
            getThemeV2Colors(),
        ) { shippingSelection ->
            viewModel.shippingOptionSelected(shippingSelection)
        }

    }

    internal fun showStoreLocator() {
        val intent = AddressableActivities.STORE_LOCATOR_ACTIVITY.getIntentFor(packageName)
        // RESULT_OK from this launch continues to performCheckout; see
        // startStoreLocatorForResultCompleted.
        startStoreLocatorForResultCompleted.launch(intent)
    }

    internal fun toolbarTextObserver(res: Int) {
        // The cast throws if the host activity is not an AppCompatActivity. A host without a
        // support action bar skips the title update.
        requireActivity().let {
            (it as AppCompatActivity).supportActionBar?.title = getString(res)
        }
    }

    /*
      Creates the a new instance of the swipe helper (after detaching the old one if necessary) to
      enable/disable swipeable functionality based on whether or not favorites are enabled
     */
    internal fun showSwipeButtonObserver(showFavoriteSwipeButton: Boolean) {
        // The previous helper is detached first, so only one swipe helper is attached to the
        // RecyclerView at a time. 67 dp is converted to pixels for the current screen density.
        swipeHelper?.detach()
        swipeHelper = CartFragmentShowSwipeButtonObserverClosure(
            this,
            showFavoriteSwipeButton,
            requireActivity(),
            binding.recyclerView,
            DimensionHelper.convertDpToPixel(67f, requireContext()),
        )
    }

    internal fun favItemsQuantityObserver(favItemsQuantity: Int) {
        // Reuses the items_in_cart plural to label the favorites count, so quantity rules match
        // the cart count.
        binding.favoritesNumberTextView.text = resources.getQuantityString(
            R.plurals.items_in_cart,
            favItemsQuantity,
            favItemsQuantity,
        )
    }

    internal fun refreshProductAtIndexObserver(index: Int) {
        // Refreshes only the changed row, then reloads favorites info, which
        // favItemsQuantityObserver displays.
        adapter.notifyItemChangedInAdapter(index)
        viewModel.getFavoritesInfo()
    }

    internal fun showDiscountCodeDialogObserver(currentDiscountCodes: List<String>) {
        val themeOptions = BelvirexConfiguration.themeOptions
        val discountBackgroundUrl: String? = themeOptions?.discountBackground
        val discountMessage: String? = themeOptions?.discountMessage
        // The theme's discount message is used unless it is null or blank, in which case the
        // built-in string is shown. The background URL may be null, and a local drawable is also
        // passed.
        val message: String = if (discountMessage.isNullOrBlank()) {
            getString(R.string.discount_message)
        } else {
            discountMessage
        }
        activity?.let {
            // The returned binding is kept, so later discount-code and loading updates reach the
            // open dialog.
            inputDialogBinding = DialogHelper.inputDialog(
                context = it,
                message = message,
                positiveButtonText = getString(R.string.add_discount_code),
                backgroundImageUrl = discountBackgroundUrl,
                backgroundResId = R.drawable.background_discounts,
                inputHintText = getString(R.string.enter_discount_here_hint),
                positiveButtonListener = { (discountCode) ->
                    if (discountCode.isNotBlank())
                        viewModel.applyDiscount(discountCode)
                },
                listener = this,
                discountCodePillItems = getPillsForDiscountCodes(currentDiscountCodes),
                themeV2Colors = getThemeV2Colors(),
            )
        }
    }

    /**
     * Maps each code to a pill, resolving the border and text colours from the current V2 theme
     * for every pill.
     */
    private fun getPillsForDiscountCodes(codes: List<String>) = codes.map { discount ->
        InlineSelectorPillViewItem(
            title = discount,
            individualBorderDrawable = getThemeV2Colors().run {
                dividingLinesColor(requireContext())
            },
            textColor = getThemeV2Colors().run {
                secondaryTextColor(requireContext())
            },
        )
    }

    internal fun hideCartImageBannerObserver(hideImageBanner: Boolean) {
        // Only hides the top layout. A false value does not show it again.
        if (hideImageBanner)
            binding.cartTopLayout.gone()
    }

    internal fun showGiftWithPurchaseBannerObserver(imageUrl: String) {
        // Visibility follows whether the URL is empty, but the click listener and image load are
        // set in both cases.
        binding.giftWithPurchaseBanner.run {
            setVisible(imageUrl.isNotEmpty())
            setSafeOnClickListener {
                viewModel.onGiftWithPurchaseBannerClicked()
            }

            setUrlWithOwner(
                imageGlideRequestManager = Glide.with(this),
                url = imageUrl,
            )
        }
    }

    internal fun showGiftWithPurchaseDialogObserver(show: Boolean) {
        // The show value is not read; every emission opens a new dialog on childFragmentManager.
        GiftWithPurchaseDialog().run {
            show(this@CartFragment.childFragmentManager, tag)
        }
    }

    internal fun showShopPayButtonObserver(show: Boolean) {
        binding.shopPay.setVisible(show)
    }

    internal fun showDiscountButtonObserver(show: Boolean) {
        if (show) {
            // The click listener is set again each time the button is shown, then the button is
            // made visible.
            binding.discountCode.apply {
                setSafeOnClickListener {
                    viewModel.onDiscountCodeClicked()
                }
            }.visible()
        } else {
            binding.discountCode.gone()
        }
    }

    internal fun showGiftCardButtonObserver(show: Boolean) {
        val themeOptions = BelvirexConfiguration.themeOptions
        if (show) {
            // The click listener is built from the theme options read when this observer runs.
            binding.giftCardCode.setSafeOnClickListener(CartFragmentShowGiftCardButtonObserverClosure(themeOptions, this))
            binding.giftCardCode.visible()
        } else {
            binding.giftCardCode.gone()
        }
    }

    internal fun showWishlistAddSelectorDialogObserver(addToWishlistParameter: AddToWishlistParameter) {
        // Runs on parentFragmentManager. The completion callback refreshes favorites and confirms
        // the addition with a success snackbar.
        WishlistNavigator.openAddToWishlistDialog(
            userFragmentManager = parentFragmentManager,
            addToWishlistParameter = addToWishlistParameter,
        ) {
            viewModel.updateFavorites()
            requireActivity().showSuccessSnackbar(co.belvirex.app.utils.R.string.product_added_msg, getThemeV2Colors())
        }
    }

    internal fun showWishlistRemoveSelectorDialogObserver(removeFromWishlistParameter: RemoveFromWishlistParameter) {
        // Same flow as adding, with a removal confirmation.
        WishlistNavigator.openRemoveFromWishlistDialog(
            userFragmentManager = parentFragmentManager,
            removeFromWishlistParameter = removeFromWishlistParameter,
        ) {
            viewModel.updateFavorites()
            requireActivity().showSuccessSnackbar(co.belvirex.app.utils.R.string.product_removed_msg, getThemeV2Colors())
        }
    }

    override fun onInlineSelectorPillClicked(pillText: String, index: Int) {
        // The pill's text identifies the code to remove; the index is not used.
        viewModel.removeInlineSelectorDiscount(pillText)
    }

    internal fun onCartOpened() {
        // Reports the opening along with the source, source id and source title read from the
        // arguments in onAttach.
        viewModel.cartOpened(cartViewSource, cartViewSourceId, cartViewSourceTitle)
    }

    internal fun showCartCustomHeaderObserver(cartCustomBlock: CartCustomBlock) {
        // The listeners use this fragment as the block's action listener, so the header block's
        // actions arrive at the overrides below.
        CustomBlockListeners(
            customBlockActionListener = this,
            webChromeClientListener = webChromeClientListener,
        ).also { customBlockListeners ->
            bindCartCustomBlock(
                cartCustomBlock = cartCustomBlock,
                viewGroup = binding.cartTopCustomBlockLayout,
                customBlockListeners = customBlockListeners,
            )
        }

        binding.cartTopCustomBlockLayout.apply {
            this.setVisible(true)

            // Each layout change converts the container height from pixels to dp and reports it to
            // the view model. For example, 300 px at density 2.0 gives 150. A new listener is
            // added on every call of this observer.
            this.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                val height = DimensionHelper.convertPixelToDp(height.toFloat(), requireContext())

                viewModel.setCustomBlockDeviceHeight(deviceHeightPoints = height)
            }
        }
    }

    internal fun showCartCustomTrailingProductItemObserver(itemData: CartViewItem.CustomViewItem) {
        // The footer list is replaced with exactly this one item.
        adapter.setFooterItems(listOf(itemData))
    }

    internal fun showProductObserver(params: ProductWithIntentParams) {
        // Opens product details with the source, product and variant from the view model's params.
        ProductDetailsNavigator.openProductDetails(
            context = requireContext(),
            params.source,
            params.product,
            variantId = params.variantRawId,
        )
    }

    internal fun showToastObserver(message: Pair<String, ToastType>) {
        // Each known toast type maps to a snackbar of the matching style. Other values are
        // ignored.
        when (message.second) {
            ToastType.SUCCESS -> {
                requireActivity().showSuccessSnackbar(message.first, getThemeV2Colors())
            }
            ToastType.WARNING -> {
                requireActivity().showWarningSnackbar(message.first, getThemeV2Colors())
            }
            ToastType.ERROR -> {
                requireActivity().showErrorSnackbar(BelvirexError(message.first), getThemeV2Colors())
            }
            else -> { /* Currently, do nothing handling. */ }
        }
    }

    override fun onLearnMoreClick() {
        // The class simple name is used as the fragment tag.
        LearnMoreDialogFragment().show(
            childFragmentManager,
            LearnMoreDialogFragment::class.simpleName
        )
    }

    override fun toggleOrderProtection(isActive: Boolean) {
        viewModel.toggleOrderProtection(isActive)
    }

    override fun onProductVariantClicked(product: Storefront.Product, variantId: String?) {
        viewModel.onProductVariantClicked(product, variantId)
    }

    override fun increaseItemCount(cartItem: CartItem) {
        viewModel.increaseItemCount(cartItem)
    }

    override fun decreaseItemCount(cartItem: CartItem) {
        viewModel.decreaseItemCount(cartItem)
    }

    /**
     * The close is reported first. If there is no nav controller, or nothing was popped, the
     * activity's back dispatcher handles the exit instead.
     */
    override fun onCloseCart() {
        viewModel.cartClosed()

        val navController = safeFindNavController()
        if (navController == null || !navController.popBackStack()) {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    companion object {
        /**
         * Keys for the fragment arguments that onAttach reads back.
         */
        const val CART_VIEW_SOURCE = "Cart View Source"
        const val CART_VIEW_SOURCE_ID = "Cart View Source Id"
        const val CART_VIEW_SOURCE_TITLE = "Cart View Source Title"

        /**
         * Null values are still written into the bundle. onAttach reads them back with safe calls,
         * so the fields simply stay null.
         */
        @JvmStatic
        fun newInstance(
            cartViewSource: CartViewSource?,
            cartViewSourceId: String?,
            cartViewSourceTitle: String?,
        ): CartFragment {
            val fragment = CartFragment()
            val args = Bundle().apply {
                putSerializable(CART_VIEW_SOURCE, cartViewSource)
                putString(CART_VIEW_SOURCE_ID, cartViewSourceId)
                putString(CART_VIEW_SOURCE_TITLE, cartViewSourceTitle)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The header container is made visible whether loading starts or ends; only the spinner
     * follows the flag.
     */
    override fun onLoading(blockId: String, loading: Boolean) {
        binding.cartTopBlockLoading.setVisible(loading)
        binding.cartTopCustomBlockLayout.setVisible(true)
    }

    override fun onMultiplier(blockId: String, multiplier: Float) {
        // Applies the block's size multiplier straight to the header container, the same way
        // bindCartCustomBlock does.
        binding.cartTopCustomBlockLayout.setMultiplier(multiplier)
    }

    override fun onProductOpen(
        blockId: String,
        productRawId: String,
        variantRawId: String?,
        newActivity: Boolean,
    ) {
        // newActivity is not used. The product always opens with the custom-block source and the
        // header-trailing position.
        viewModel.openProductFromCartCustomBlock(
            productRawId = productRawId,
            variantRawId = variantRawId,
            productViewSource = ProductViewSource.cart_custom_block,
            customBlockId = blockId,
            pageCustomBlockLocation = StaticPosition.cart_header_trailing
        )
    }

    override fun onAddCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) {
        // Custom-block cart additions are tagged with the header-trailing location, for tracking
        // alongside the block id.
        viewModel.addToCartFromCustomBlock(cartItems = cartItems, blockId = blockId, location = StaticPosition.cart_header_trailing)
    }

    override fun onRemoveCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) {
        viewModel.removeFromCartFromCustomBlock(cartItems = cartItems, blockId = blockId, location = StaticPosition.cart_header_trailing)
    }

    override fun onToast(blockId: String, message: String, messageType: ToastType) {
        viewModel.showCustomBlockToast(
            message = message,
            messageType = messageType,
        )
    }

    override fun onCollectionOpen(blockId: String, collectionRawId: String) {
        // The interaction is logged before the collection screen opens.
        viewModel.logCustomBlockInteraction(
            blockId = blockId,
            interactionType = CustomBlockInteractionType.collection_viewed,
            location = CustomBlockLocation.cart,
            position = StaticPosition.cart_header_trailing
        )
        ProductsListNavigator()
            .openProductsListActivity(
                context = requireContext(),
                collectionViewSource = CollectionViewSource.cart_custom_block,
                collectionRawId = collectionRawId,
            )
    }

    override fun onApplyDiscount(blockId: String, discountCode: String) {
        // Block discount actions go through dedicated view-model methods that also take the block
        // id and position.
        viewModel.applyDiscountOnCustomBlockAction(blockId = blockId, position = StaticPosition.cart_header_trailing, discountCode = discountCode)
    }

    override fun onRemoveDiscounts(blockId: String) {
        viewModel.removeDiscountsOnCustomBlockAction(blockId = blockId, position = StaticPosition.cart_header_trailing)
    }

    override suspend fun openAuthenticationFlow(isCreate: Boolean, callback: ((Boolean) -> Unit)?) {
        // Launches the authentication screen and forwards its results to the callback
        BelvirexBaseApplication.getInstance().activityComponent?.activityResultFlow?.invoke(
            UserAuthenticationNavigator.getIntent(
                packageName,
                AccountCreateSource.cart_sign_in,
                null,
                null,
                isCreate,
            ))?.collect(CartFragmentOpenAuthenticationFlowClosure2(callback))
    }

    override suspend fun onUpdateCartNote(blockId: String?, note: String?) {
        // Forwards to the application's listener first, then logs the note update for this block
        // at the cart header position.
        BelvirexBaseApplication.getInstance().appComponent.customBlockActionListener.onUpdateCartNote(blockId, note)
        viewModel.logCustomBlockInteraction(blockId,
            interactionType = CustomBlockInteractionType.update_cart_note,
            location = CustomBlockLocation.cart,
            position = StaticPosition.cart_header_trailing)
    }

    override suspend fun onUpdateCartAttributes(blockId: String?, attributes: List<Pair<String, String>>?) {
        // Same pattern as onUpdateCartNote, logged as an attribute update.
        BelvirexBaseApplication.getInstance().appComponent.customBlockActionListener.onUpdateCartAttributes(blockId, attributes)
        viewModel.logCustomBlockInteraction(blockId,
            interactionType = CustomBlockInteractionType.update_cart_attributes,
            location = CustomBlockLocation.cart,
            position = StaticPosition.cart_header_trailing)
    }

    /**
     * This and the following overrides return whatever the delegate returns, unchanged.
     */
    override suspend fun loginWithMultipass(multipassToken: String?) = customBlockActionListenerDelegate.loginWithMultipass(multipassToken)

    override suspend fun loginWithStorefront(customerAccessToken: String?, expirationDate: String?) = customBlockActionListenerDelegate.loginWithStorefront(customerAccessToken, expirationDate)

    override suspend fun logout() = customBlockActionListenerDelegate.logout()

    override suspend fun onAnalyticsTrack(eventName: String?, properties: JsonObject?) {
        customBlockActionListenerDelegate.onAnalyticsTrack(eventName, properties)
    }

    override suspend fun onCustomerIdentity() = customBlockActionListenerDelegate.onCustomerIdentity()

    override suspend fun onGetCustomerSession() = customBlockActionListenerDelegate.onGetCustomerSession()

    override fun onOpenScreen(context: Context, destination: Destination) {
        customBlockActionListenerDelegate.onOpenScreen(context, destination)
    }

    override fun onScrollToBottom() {
        customBlockActionListenerDelegate.onScrollToBottom()
    }

    override fun onScrollToTop() {
        customBlockActionListenerDelegate.onScrollToTop()
    }

    /**
     * Vault operations are not handled by the cart; every argument is passed straight through.
     */
    override suspend fun onVaultClear(vaultKey: String?) = customBlockActionListenerDelegate.onVaultClear(vaultKey)

    override suspend fun onVaultGet(vaultKey: String?, key: String?) = customBlockActionListenerDelegate.onVaultGet(vaultKey, key)

    override suspend fun onVaultInitialize(vaultKey: String?, scope: VaultManager.Scope?) = customBlockActionListenerDelegate.onVaultInitialize(vaultKey, scope)

    override suspend fun onVaultKeys(vaultKey: String?) = customBlockActionListenerDelegate.onVaultKeys(vaultKey)

    override suspend fun onVaultObserve(vaultKey: String?, key: String?) = customBlockActionListenerDelegate.onVaultObserve(vaultKey, key)

    override suspend fun onVaultRemove(vaultKey: String?, key: String?) = customBlockActionListenerDelegate.onVaultRemove(vaultKey, key)

    override suspend fun onVaultSet(vaultKey: String?, key: String?, value: String?) = customBlockActionListenerDelegate.onVaultSet(vaultKey, key, value)

    /**
     * Wishlist operations are forwarded the same way, including null ids.
     */
    override suspend fun onWishlistAddItem(productId: String?, variantId: String?, wishlistId: String?) = customBlockActionListenerDelegate.onWishlistAddItem(productId, variantId, wishlistId)

    override suspend fun onWishlistCreate(name: String?) = customBlockActionListenerDelegate.onWishlistCreate(name)

    override suspend fun onWishlistRemoveItem(productId: String?, variantId: String?, wishlistId: String?) = customBlockActionListenerDelegate.onWishlistRemoveItem(productId, variantId, wishlistId)

    override suspend fun onWishlistsGet() = customBlockActionListenerDelegate.onWishlistsGet()

    override suspend fun setCustomerSession(customerSession: CustomerSession?, error: String?) = customBlockActionListenerDelegate.setCustomerSession(customerSession, error)

    override suspend fun share(text: String?) = customBlockActionListenerDelegate.share(text)
}
