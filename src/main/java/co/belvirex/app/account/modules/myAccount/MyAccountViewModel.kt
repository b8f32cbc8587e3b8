/*
 * Backs the account screen: on creation it loads the signed-in user with the account menu, then
 * the recently viewed products, and publishes each result as a state on its own LiveData. Menu
 * entries come from the "account-page" page config, with loyalty entries given the theme's loyalty
 * icon. When that config yields nothing, a default menu is built from the feature flags of the
 * referral, loyalty, wishlist and subscription repositories. Clicks on menu entries are routed by
 * the route string of their destination, and clicks on products open product details.
 */
package co.belvirex.app.account.modules.myAccount

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.account.modules.myAccount.recentlyViewed.RecentlyViewedProduct
import co.belvirex.app.account.modules.myAccount.recentlyViewed.RecentlyViewedUIState
import co.belvirex.app.utils.helpers.PriceFormatHelper
import co.belvirex.app.utils.navigation.GenericNavigator
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface
import co.belvirex.app.utils.repositories.recentlyviewed.RecentlyViewedRepository
import co.belvirex.app.utils.repositories.recentlyviewed.RecentlyViewedRepositoryInterface
import co.belvirex.app.utils.repositories.referral.ReferralRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionsRepository
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionsRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.app.utils.usecases.GetDynamicProductSettingsVariantUseCase
import co.belvirex.app.utils.usecases.GetPriceCompareAtUseCase
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.utils.DestinationProcessor
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface
import co.belvirex.multiplatform.models.appconfig.Image
import co.belvirex.multiplatform.models.appconfig.NavItemConfig
import co.belvirex.multiplatform.models.pages.PageInfo
import co.belvirex.multiplatform.models.themes.Source
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import co.belvirex.utilities.LogHelperInterface
import com.belvirex.tracker.events.ProductViewSource
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.launch

/**
 * Every dependency has a default, so callers may pass only the ones they replace; several defaults
 * call BelvirexBaseApplication.getInstance() when the view model is built, so the application
 * instance must already exist.
 */
class MyAccountViewModel (
    private val userRepository: UserRepositoryInterface = UserRepository,
    private val wishlistRepository: WishlistRepositoryInterface = WishlistRepository,
    private val recentlyViewedRepository: RecentlyViewedRepositoryInterface = RecentlyViewedRepository,
    private val referralRepository: ReferralRepositoryInterface = BelvirexBaseApplication.getInstance().referralFeature.referralRepository,
    private val logger: LogHelperInterface = LogHelper,
    private val subscriptionsRepository: SubscriptionsRepositoryInterface = SubscriptionsRepository,
    private val loyaltyRepository: LoyaltyRepositoryInterface = BelvirexBaseApplication.getInstance().loyaltyFeature.loyaltyRepository,
    private val pagesRepository: PagesRepositoryInterface? = BelvirexBaseApplication.getInstance().repositoryComponent.pagesRepository,
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    private val themesRepository: ThemesRepositoryInterface = BelvirexBaseApplication.getInstance().repositoryComponent.themesRepository,
    private val getDynamicProductSettingsVariantUseCase: GetDynamicProductSettingsVariantUseCase =
        GetDynamicProductSettingsVariantUseCase(),
    private val getPriceCompareAtUseCase: GetPriceCompareAtUseCase =
        GetPriceCompareAtUseCase(),
    private val priceFormatHelper: PriceFormatHelper = PriceFormatHelper,
): ViewModel() {

    /**
     * Starts at Empty and moves to Loading, then to Error or Success; postValue lets the suspend
     * functions publish from any thread, though LiveData only delivers the last of several posts
     * made before the main thread runs.
     */
    val myAccountUIStateLiveData = MutableLiveData<MyAccountUIState>(MyAccountUIState.Empty)
    val recentlyViewedUIStateLiveData = MutableLiveData<RecentlyViewedUIState>(RecentlyViewedUIState.Empty)

    /**
     * Posts Loading, then either Error when there is no user or Success with the user's first name
     * and the menu, using the default menu when the page config yields no entries.
     */
    suspend fun fetchUserWithAccountOptions() {

        myAccountUIStateLiveData.postValue(MyAccountUIState.Loading)

        val user = userRepository.getUser()

        // With no user the menu is never built, and the screen gets Error instead.
        if (user == null) {
            logger.logError(LogHelper.getTAG(this), "user was null")
            myAccountUIStateLiveData.postValue(MyAccountUIState.Error)
            return
        }

        var menuOptions = getAccountOptions()

        if (menuOptions.isEmpty()) { //if empty, fall back to default options
            menuOptions = getDefaultAccountOptions()
        }

        myAccountUIStateLiveData.postValue(MyAccountUIState.Success(user.firstName, menuOptions))
    }

    /**
     * A missing pages repository, a page that is not PageInfo.Account, or a null menu all give an
     * empty list, which makes fetchUserWithAccountOptions fall back to the default menu; each
     * entry passes through mapLoyaltyIcon.
     */
    suspend fun getAccountOptions(): ImmutableList<NavItemConfig.NavItemIcon> {
        return (pagesRepository?.getPageInfoByType("account-page") as? PageInfo.Account)
            ?.menu.orEmpty()
            .map(::mapLoyaltyIcon)
            .toPersistentList()
    }

    /**
     * Resolves the title from the option's string resource and builds an INTERNAL image whose path
     * is loyaltyIconPath when non-null, else the option's internalIconName; the destination is
     * copied unchanged.
     */
    private fun AccountMenuOption.toNavItemIcon(loyaltyIconPath: String? = null): NavItemConfig.NavItemIcon {
        return NavItemConfig.NavItemIcon(
            title = resourceRepository.getString(titleRes),
            icon = Image(
                type = Image.ImageType.INTERNAL,
                path = loyaltyIconPath ?: internalIconName
            ),
            destination = this.destination
        )
    }

    /**
     * ORDERS is always first; the others follow in a fixed order, each only when its flag is on,
     * so with just loyalty and wishlists enabled the list is ORDERS, LOYALTY_REWARDS, WISHLISTS.
     */
    fun getDefaultAccountOptions(): ImmutableList<NavItemConfig.NavItemIcon> {

        val menuOptions = buildList<NavItemConfig.NavItemIcon> {
            add(AccountMenuOption.ORDERS.toNavItemIcon())
            if (referralRepository.isEnabled()) {
                add(AccountMenuOption.CONTACT_SHARING.toNavItemIcon())
            }
            if (loyaltyRepository.isEnabled()) {
                // Passes the theme's loyalty icon url as the path; when the theme has none the
                // option's internal icon name is used, and the image type stays INTERNAL in both
                // cases.
                add(AccountMenuOption.LOYALTY_REWARDS.toNavItemIcon(
                    themesRepository.getLoyaltyIcon()?.data?.source?.url
                ))
            }
            if (wishlistRepository.isWishlistEnabled()) {
                add(AccountMenuOption.WISHLISTS.toNavItemIcon())
            }
            // At most one subscriptions entry is added: the web one when showSubscriptionsOnWeb is
            // set, otherwise the in-app one.
            if (subscriptionsRepository.isEnabled) {
                if (subscriptionsRepository.showSubscriptionsOnWeb) {
                    add(AccountMenuOption.SUBSCRIPTIONS_WEB.toNavItemIcon())
                } else {
                    add(AccountMenuOption.SUBSCRIPTIONS.toNavItemIcon())
                }
            }
        }

        return menuOptions.toPersistentList()
    }

    /**
     * Only entries whose destination resolves to the "loyalty" route are rebuilt; all others,
     * including those with a null destination, are returned as they are.
     */
    private fun mapLoyaltyIcon(navItem: NavItemConfig.NavItemIcon): NavItemConfig.NavItemIcon {
        if (navItem.destination?.let { DestinationProcessor(it).toRoute() } == "loyalty") {
            val source = themesRepository.getLoyaltyIcon()?.data?.source
            // Title and destination are kept; the image is INTERNAL only when the theme source
            // says INTERNAL, and WEB otherwise, including when there is no source, in which case
            // the path is null.
            return NavItemConfig.NavItemIcon(
                title = navItem.title,
                icon = Image(
                    type = if (source?.type == Source.Type.INTERNAL) Image.ImageType.INTERNAL
                    else Image.ImageType.WEB,
                    path = source?.url
                ),
                destination = navItem.destination
            )
        }
        return navItem
    }

    /**
     * Does nothing for an entry with no destination.
     */
    fun onAccountOptionClicked(context: Context,
                               option: NavItemConfig.NavItemIcon
    ) {

        option.destination?.let { destination ->
            when (DestinationProcessor(destination).toRoute()) {
                "contact-sharing" -> {
                    // The context is cast to Activity here, so calling this with a non-Activity
                    // context throws ClassCastException for this route only.
                    BelvirexBaseApplication.getInstance().referralFeature.referralNavigator.navigateToReferralActivity(context as Activity)
                }

                else -> {
                    // Every route other than "contact-sharing" goes through the generic navigator
                    // with the raw destination.
                    GenericNavigator.navigateToDestination(context, destination)
                }
            }
        }
    }

    /**
     * Any exception while loading or mapping is logged and turns into the Error state rather than
     * reaching the caller.
     */
    suspend fun fetchRecentlyViewedList() {
        try {
            recentlyViewedUIStateLiveData.postValue(RecentlyViewedUIState.Loading)

            val recentlyViewed = recentlyViewedRepository.getItems()

            if (recentlyViewed.isEmpty()) {
                recentlyViewedUIStateLiveData.postValue(RecentlyViewedUIState.Empty)
                return
            }

            // Each stored item keeps its product and variant id and gets a compare-at price
            // derived from the product's variant settings.
            val recentlyViewedProducts = recentlyViewed.map {
                RecentlyViewedProduct(
                    productWithVariantId = it,
                    priceCompareAt = getDynamicProductSettingsVariantUseCase(it.product, null, false)
                        .let(getPriceCompareAtUseCase::invoke)
                )
            }.toImmutableList()

            // Read once and shared by every product in the Success state.
            val priceFormat = priceFormatHelper.getProductPriceFormat()

            recentlyViewedUIStateLiveData.postValue(
                RecentlyViewedUIState.Success(
                    recentlyViewedProducts,
                    priceFormat
                )
            )
        } catch (e: Exception) {
            logger.logError(LogHelper.getTAG(this),
                "Failed to load most recently viewed products",
                e
            )
            recentlyViewedUIStateLiveData.postValue(RecentlyViewedUIState.Error)
        }
    }

    /**
     * Tags the product view with the account recently viewed block as its source, and passes the
     * stored variant id along with the product.
     */
    fun onRecentlyViewedProductClicked(context: Context, productWithVariantId: ProductWithVariantId) {
        ProductDetailsNavigator.openProductDetails(
            context = context,
            source = ProductViewSource.account_recently_viewed_block,
            product = productWithVariantId.product,
            variantId = productWithVariantId.variantId
        )
    }

    /**
     * The two loads run one after the other in a single coroutine, so recently viewed products
     * start loading only after the account state has been posted.
     */
    init {
        viewModelScope.launch {
            try {
                fetchUserWithAccountOptions()
                fetchRecentlyViewedList()
            } catch (e: Exception) {
                logger.logError(LogHelper.getTAG(this), e.localizedMessage, e)
                // An exception here comes from the user or menu load, since
                // fetchRecentlyViewedList catches its own; the recently viewed load is then
                // skipped and its LiveData keeps its last value.
                myAccountUIStateLiveData.postValue(MyAccountUIState.Error)
            }
        }
    }
}
