/*
 * Builds the components that the rest of the app reads its dependencies from. Most getters return
 * Kotlin objects, so each call gives the same instance. The few objects built here are created
 * once, when the graph is constructed, and shared by every component that returns them. These are
 * the app switch repository, the add-items use case, the cart items helper and the app component's
 * members. Integration lookups and theme colours are computed again on each call, so they follow
 * the current settings and theme.
 */
package co.belvirex.app.di.app

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.beyond.BeyondSearchIntegration
import co.belvirex.app.models.settings.integrations.search.nosto.NostoSearchIntegration
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.branch.BranchIntegrationHelper
import co.belvirex.app.utils.branch.BranchIntegrationHelperInterface
import co.belvirex.app.utils.customblock.AppCustomBlockActionListener
import co.belvirex.app.utils.dataSources.shopify.variants.ShopifyVariantsDataSource
import co.belvirex.app.utils.helpers.CustomBlockCartItemsHelper
import co.belvirex.app.utils.iterable.IterableIntegrationHelper
import co.belvirex.app.utils.iterable.IterableIntegrationHelperInterface
import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.metafield.MetafieldRepository
import co.belvirex.app.utils.repositories.metafield.MetafieldRepositoryInterface
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepositoryInterface
import co.belvirex.app.utils.repositories.pages.PagesRepository
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepository
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepositoryInterface
import co.belvirex.app.utils.repositories.themes.ThemesRepository
import co.belvirex.app.utils.repositories.versions.VersionsRepository
import co.belvirex.app.utils.repositories.versions.VersionsRepositoryInterface
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase
import co.belvirex.app.utils.usecases.cart.SetSellingPlanOnCartItemUseCase
import co.belvirex.app.utils.usecases.customblock.AddToCartFromCustomBlockUseCase
import co.belvirex.app.utils.usecases.customblock.RemoveCustomBlockCartItemsUseCase
import co.belvirex.commondomain.interfaces.AddToCartFromCustomBlockUseCaseInterface
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface
import co.belvirex.commondomain.interfaces.CustomBlockActionListener
import co.belvirex.commondomain.interfaces.RemoveCustomBlockCartItemsUseCaseInterface
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The app-wide object graph, wired by hand (the feature graphs are Dagger-generated code in the
 * sources; no annotation processor runs here). Every component hands out the same singletons.
 */
class AppGraph(private val application: BelvirexBaseApplication) {

    /** Work that must outlive a screen; a failing job does not cancel the others. */
    val applicationScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    val integrationComponent: IntegrationComponent = object : IntegrationComponent {
        // Scans the integrations from settings on every call and returns the first enabled one of
        // this type, or null when none is enabled. The safe cast turns the match into the typed
        // result.
        override fun nostoSearch(): NostoSearchIntegration? =
            IntegrationHelper.integrationsFromSettings
                .firstOrNull { it is NostoSearchIntegration && it.enabled } as? NostoSearchIntegration

        // Same lookup as for Nosto: with two enabled Beyond integrations, the one listed first is
        // returned.
        override fun beyondSearch(): BeyondSearchIntegration? =
            IntegrationHelper.integrationsFromSettings
                .firstOrNull { it is BeyondSearchIntegration && it.enabled } as? BeyondSearchIntegration

        // The helper objects are returned as they are, so every caller shares the same instances.
        override fun integrationHelper(): IntegrationHelper = IntegrationHelper

        override fun getIterableIntegrationHelper(): IterableIntegrationHelperInterface = IterableIntegrationHelper

        override fun getBranchIntegrationHelper(): BranchIntegrationHelperInterface = BranchIntegrationHelper
    }

    /**
     * Except for app switch, every getter here returns a repository object, the same one on each
     * call.
     */
    val repositoryComponent: RepositoryComponent = object : RepositoryComponent {
        override fun getCartRepository(): CartRepositoryInterface = CartRepository

        override fun getCheckoutRepository(): CheckoutRepositoryInterface = CheckoutRepository

        override fun getWishlistRepository(): WishlistRepositoryInterface = WishlistRepository

        // Reads the field declared further down at call time, so this must only be called once the
        // graph is fully constructed.
        override fun getAppSwitchRepository(): AppSwitchRepositoryInterface = this@AppGraph.appSwitchRepository

        override fun getMetafieldRepository(): MetafieldRepositoryInterface = MetafieldRepository

        override fun getMultiCurrencyRepository(): MultiCurrencyRepositoryInterface = MultiCurrencyRepository

        override fun getAppConfigRepository(): AppConfigRepositoryInterface = AppConfigRepository

        override fun getPagesRepository(): PagesRepositoryInterface = PagesRepository

        override fun getSubscriptionProductsRepository(): SubscriptionProductsRepositoryInterface =
            SubscriptionProductsRepository

        override fun getThemesRepository(): ThemesRepositoryInterface = ThemesRepository
    }

    val versionsComponent: VersionsComponent = object : VersionsComponent {
        override fun getVersionsRepository(): VersionsRepositoryInterface = VersionsRepository
    }

    /** The theme colours follow the theme repository: each read reflects the theme loaded last. */
    val themesComponent: ThemesComponent = object : ThemesComponent {
        // Builds a new ThemeV2Colors on each call; colorsV2 is null until the theme state flow
        // holds a theme.
        override fun getThemeV2Colors(): ThemeV2Colors =
            ThemeV2Colors(
                themeColorsV1 = ThemesRepository.getThemeColorsV1(),
                colorsV2 = ThemesRepository.themeV2StateFlow.value?.colorsV2
            )
    }

    /**
     * Created once per graph, and the repository component hands out this instance.
     */
    private val appSwitchRepository = AppSwitchRepository()

    /**
     * One instance, used both by the custom-block add-to-cart use case and by
     * getAddItemsToCartUseCase.
     */
    private val addItemsToCartUseCase = AddItemsToCartUseCase(
        cartRepository = CartRepository,
        checkoutRepository = CheckoutRepository,
        analyticsHelper = AnalyticsHelper
    )

    /**
     * Shared by the add and remove custom-block use cases, so both work through the same helper
     * and variants data source.
     */
    private val customBlockCartItemsHelper = CustomBlockCartItemsHelper(
        variantsDataSource = ShopifyVariantsDataSource,
        setSellingPlanOnCartItemUseCase = SetSellingPlanOnCartItemUseCase(
            subscriptionProductsRepository = SubscriptionProductsRepository,
            logger = LogHelper
        )
    )

    /**
     * Its members are built when this object is created, so it must stay after
     * addItemsToCartUseCase and customBlockCartItemsHelper. Moved above them, the use cases below
     * would be handed fields not yet initialized.
     */
    val appComponent: AppComponent = object : AppComponent {
        // One listener per graph, built with the application rather than an activity.
        private val customBlockActionListener = AppCustomBlockActionListener(application)

        // Adds to the cart through addItemsToCartUseCase rather than the cart repository directly.
        private val addToCartFromCustomBlockUseCase = AddToCartFromCustomBlockUseCase(
            checkoutRepository = CheckoutRepository,
            addItemsToCartUseCase = this@AppGraph.addItemsToCartUseCase,
            customBlockCartItemsHelper = customBlockCartItemsHelper
        )

        // Uses the same CartRepository, CheckoutRepository and AnalyticsHelper objects as
        // addItemsToCartUseCase.
        private val removeCustomBlockCartItemsUseCase = RemoveCustomBlockCartItemsUseCase(
            cartRepository = CartRepository,
            customBlockCartItemsHelper = customBlockCartItemsHelper,
            analyticsHelper = AnalyticsHelper,
            checkoutRepository = CheckoutRepository
        )

        // Each getter returns the instance made at construction, never a new one.
        override fun getCustomBlockActionListener(): CustomBlockActionListener = customBlockActionListener

        override fun getAddToCartFromCustomBlockUseCase(): AddToCartFromCustomBlockUseCaseInterface =
            addToCartFromCustomBlockUseCase

        override fun getRemoveCustomBlockCartItemsUseCase(): RemoveCustomBlockCartItemsUseCaseInterface =
            removeCustomBlockCartItemsUseCase

        // The same instance that the custom-block add-to-cart use case calls.
        override fun getAddItemsToCartUseCase(): AddItemsToCartUseCase = this@AppGraph.addItemsToCartUseCase
    }
}
