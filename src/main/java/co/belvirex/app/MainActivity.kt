package co.belvirex.app

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgument
import co.belvirex.app.blockspage.view.BlocksPageFragment
import co.belvirex.app.cart.modules.cart.CartFragment
import co.belvirex.app.collectionlist.CollectionListFragment
import co.belvirex.app.dashboard.DashboardFragment
import co.belvirex.app.databinding.ActivityMainBinding
import co.belvirex.app.models.settings.integrations.attentive.AttentiveIntegration
import co.belvirex.app.modules.base.BaseActivity
import co.belvirex.app.notifications.modules.NotificationsFragment
import co.belvirex.app.utils.listeners.AccountListener
import co.belvirex.app.utils.listeners.NotificationsListener
import co.belvirex.app.onboarding.OnboardingActivity
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.navigation.GenericNavigator
import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.app.utils.sealeds.exceptions.FeatureException
import co.belvirex.commondomain.enums.storelocator.StoreSelectionMode
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.models.customnotifications.DestinationPage
import co.belvirex.commondomain.utils.DestinationProcessor
import co.belvirex.commonui.enums.AddressableActivities
import co.belvirex.multiplatform.models.appconfig.Destination
import co.belvirex.multiplatform.models.appconfig.Image
import co.belvirex.multiplatform.models.appconfig.NavItemConfig
import com.belvirex.tracker.events.CartViewSource
import kotlinx.coroutines.launch
import org.joda.time.LocalDateTime

/**
 * The main screen: a navigation host over the app's pages (home, shop, search, cart, account, blocks pages), routed by
 * name, with the bottom navigation of the settings' app configuration. The search, account and store locator (all
 * stores) pages come from their features; the favourites ("wishlists") open the add-favourites-to-cart screen. Other
 * screens open it on a page through the extras [GenericNavigator.EXTRA_DESTINATION_ROUTE] and
 * [CartNavigator.EXTRA_DESTINATION_PAGE].
 */
class MainActivity : BaseActivity(), AccountListener, NotificationsListener {

    private lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController
    private var navItems: List<NavItemConfig.NavItemIcon> = emptyList()

    /**
     * The pages of the installed features by route: the features hand out their pages, of which the graph takes the
     * class and the arguments, so that each visit creates a fresh page.
     */
    private val featurePages: Map<String, Fragment> by lazy {
        val app = BelvirexBaseApplication.getInstance()
        mapOf<String, () -> Fragment?>(
            ROUTE_SEARCH to { app.searchFeature.getSearchFragment() },
            ROUTE_ACCOUNT to { app.accountFeature.getAccountFragment() },
            ROUTE_STORE_LOCATOR to { app.storeLocatorFeature?.getStoreLocatorFragment(StoreSelectionMode.ALL_STORES) }
        ).mapNotNull { (route, page) ->
            try {
                page()?.let { route to it }
            } catch (notInstalled: FeatureException.FeatureNotInstalledException) {
                null
            }
        }.toMap()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        navItems = AppConfigRepository.appConfigLiveData.value?.navItems.orEmpty()
            .filter { it.destination?.type == Destination.Type.INTERNAL && routeOf(it)?.let(::isPage) == true }
        val navHost = supportFragmentManager.findFragmentById(binding.mainContainer.id) as? NavHostFragment
            ?: NavHostFragment().also {
                supportFragmentManager.beginTransaction().replace(binding.mainContainer.id, it).setPrimaryNavigationFragment(it).commitNow()
            }
        navController = navHost.navController
        navController.graph = createGraph(navItems.firstOrNull()?.let(::routeOf) ?: ROUTE_DASHBOARD)
        setupBottomNavigation()
        lifecycleScope.launch { UserRepository.getUser() }
        if (savedInstanceState == null) {
            routeFrom(intent)?.let(::openRoute)
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && shouldShowOnboarding()) {
                startActivity(Intent(this, OnboardingActivity::class.java).putExtras(intent))
            } else {
                offerSmsOptIn()
            }
        }
    }

    /** A signed-out shopper starting the app sees the store's onboarding first (when the store has one). */
    private fun shouldShowOnboarding(): Boolean =
        !BelvirexConfiguration.themeOptions?.onboardingBgImgUrl.isNullOrBlank() && !UserRepository.isUserLoggedIn()

    /**
     * Offers the SMS opt-in (when the store has one) to a shopper who has not opted in, again [frequency][AttentiveIntegration.frequency]
     * days after closing it.
     */
    private fun offerSmsOptIn() {
        val smsOptIn = BelvirexBaseApplication.getInstance().smsOptInFeature ?: return
        val preferences = PreferencesHelper.getInstance()
        if (!smsOptIn.smsOptInRepository.isEnabled || preferences.hasAlreadyOptedInToSMS()) return
        val closedOn = preferences.smsOptInCloseDate?.let(LocalDateTime::parse)
        val frequency = smsOptIn.smsOptInRepository.getSmsOptInDetails()?.frequency ?: 0
        if (closedOn != null && closedOn.plusDays(frequency).isAfter(LocalDateTime.now())) return
        smsOptIn.smsOptInNavigator.navigateToSmsOptInActivity(this, REQUEST_SMS_OPT_IN)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        routeFrom(intent)?.let(::openRoute)
    }

    private fun createGraph(startRoute: String): NavGraph = navController.createGraph(startDestination = startRoute) {
        page(ROUTE_DASHBOARD, DashboardFragment::class.java.name)
        page(ROUTE_COLLECTIONS, CollectionListFragment::class.java.name)
        featurePages.forEach { (route, fragment) ->
            page(route, fragment.javaClass.name) {
                fragment.arguments?.let { args ->
                    args.keySet().forEach { addArgument(it, NavArgument.Builder().setDefaultValue(args.get(it)).build()) }
                }
            }
        }
        page(ROUTE_CART, CartFragment::class.java.name) {
            argument(CartFragment.CART_VIEW_SOURCE) {
                type = NavType.EnumType(CartViewSource::class.java)
                defaultValue = CartViewSource.icon
            }
        }
        page(ROUTE_NOTIFICATIONS, NotificationsFragment::class.java.name)
        page(ROUTE_DATA_OPT_OUT, DATA_OPT_OUT_PAGE)
        page("$ROUTE_PAGE/{id}", BlocksPageFragment::class.java.name) {
            argument("id") { type = NavType.StringType }
        }
    }

    private fun androidx.navigation.NavGraphBuilder.page(
        route: String,
        className: String,
        arguments: FragmentNavigator.Destination.() -> Unit = {}
    ) {
        addDestination(
            FragmentNavigator.Destination(provider.getNavigator(FragmentNavigator::class.java)).apply {
                setClassName(className)
                this.route = route
                arguments()
            }
        )
    }

    private fun FragmentNavigator.Destination.argument(name: String, builder: androidx.navigation.NavArgumentBuilder.() -> Unit) {
        navArgument(name, builder).let { addArgument(it.name, it.argument) }
    }

    private fun setupBottomNavigation() {
        val menu = binding.bottomNavigation.menu
        navItems.take(binding.bottomNavigation.maxItemCount).forEachIndexed { index, item ->
            menu.add(Menu.NONE, index, index, item.title).apply { iconRes(item.icon)?.let { setIcon(it) } }
        }
        binding.bottomNavigation.visibility = if (navItems.isEmpty()) View.GONE else View.VISIBLE
        binding.bottomNavigation.setOnItemSelectedListener { menuItem ->
            navItems.getOrNull(menuItem.itemId)?.let(::routeOf)?.let { route ->
                if (navController.currentDestination?.route != route) navigateToPage(route)
            } != null
        }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            val index = navItems.indexOfFirst { routeOf(it) == destination.route }
            // the search page has a toolbar of its own; the other pages may set the title (cart, blocks pages)
            binding.toolbar.visibility = if (destination.route == ROUTE_SEARCH) View.GONE else View.VISIBLE
            supportActionBar?.title = navItems.getOrNull(index)?.title.orEmpty()
            if (index >= 0 && binding.bottomNavigation.selectedItemId != index) {
                // the bar holds only the first items; a page beyond them has no item to check
                binding.bottomNavigation.menu.findItem(index)?.isChecked = true
            }
        }
    }

    /** Shows the page of [route] (other screens' routes are opened by [GenericNavigator] itself). */
    private fun openRoute(route: String) {
        val page = route.substringBefore('/')
        when {
            page == ROUTE_PAGE -> navController.navigate(route)
            page == ROUTE_WISHLISTS || DestinationPage.fromPathName(page) == DestinationPage.WISHLIST ->
                startActivity(AddressableActivities.ADD_FAVORITE_TO_CART_ACTIVITY.getIntentFor(packageName))
            navController.graph.findNode(page) != null -> navigateToPage(page)
            DestinationPage.fromPathName(page) == DestinationPage.DASHBOARD -> navigateToPage(ROUTE_DASHBOARD)
        }
    }

    /**
     * A notification's destination (the extras of the notifications screen): a page of this screen, a web page ("url"),
     * or a route ("route"); what is no page here (e.g. the orders) opens its own screen.
     */
    override fun onNotificationReceived(intent: Intent) {
        val page = intent.getStringExtra(CartNavigator.EXTRA_DESTINATION_PAGE)
        val url = intent.getStringExtra("url")
        val route = if (page == DestinationPage.ROUTE.pathName) intent.getStringExtra("route") else page
        when {
            page == DestinationPage.WEB.pathName && url != null ->
                GenericNavigator.navigateToDestination(this, Destination(Destination.Type.WEB, url))
            route == null -> Unit
            route.substringBefore('/') == ROUTE_PAGE || navController.graph.findNode(route.substringBefore('/')) != null ||
                DestinationPage.fromPathName(route) == DestinationPage.DASHBOARD -> openRoute(route)
            else -> GenericNavigator.navigateToDestination(this, Destination(Destination.Type.INTERNAL, route))
        }
    }

    override fun onShowLogin() = showToolbar(getString(R.string.text_login))

    override fun onShowSignUp() = showToolbar(getString(R.string.text_signup))

    /** My account has a toolbar of its own. */
    override fun onShowMyAccount() {
        binding.toolbar.visibility = View.GONE
    }

    override fun onShowDeleteAccount() = onShowMyAccount()

    private fun showToolbar(title: String) {
        binding.toolbar.visibility = View.VISIBLE
        supportActionBar?.title = title
    }

    /**
     * A page of the bottom navigation, keeping one entry per page on top of the start page. Each visit shows the page
     * afresh: a page restored from its saved state would come back without the arguments its feature gave it, or with
     * what the page opened in its place (the Shop page's search).
     */
    private fun navigateToPage(route: String) {
        navController.navigate(route) {
            popUpTo(navController.graph.startDestinationId)
            launchSingleTop = true
        }
    }

    private fun isPage(route: String): Boolean =
        route in listOf(ROUTE_DASHBOARD, ROUTE_COLLECTIONS, ROUTE_CART) || route in featurePages

    private fun routeFrom(intent: Intent?): String? =
        intent?.getStringExtra(GenericNavigator.EXTRA_DESTINATION_ROUTE)
            ?: intent?.getStringExtra(CartNavigator.EXTRA_DESTINATION_PAGE)

    private fun routeOf(item: NavItemConfig): String? = item.destination?.let { DestinationProcessor(it).toRoute() }

    private fun iconRes(icon: Image?): Int? {
        val name = icon?.takeIf { it.type == Image.ImageType.INTERNAL }?.path ?: return null
        return resources.getIdentifier(name.trim().lowercase().replace('-', '_'), "drawable", packageName)
            .takeIf { it != 0 }
    }

    private companion object {
        val ROUTE_DASHBOARD = DestinationPage.DASHBOARD.pathName
        val ROUTE_CART = DestinationPage.CART.pathName
        val ROUTE_ACCOUNT = DestinationPage.ACCOUNT.pathName
        const val ROUTE_COLLECTIONS = "collections"
        const val ROUTE_SEARCH = "search"
        const val ROUTE_STORE_LOCATOR = "store-locator"
        const val ROUTE_WISHLISTS = "wishlists"
        const val ROUTE_PAGE = "page"
        const val ROUTE_NOTIFICATIONS = "notifications"
        const val ROUTE_DATA_OPT_OUT = "data-opt-out"
        const val DATA_OPT_OUT_PAGE = "co.belvirex.app.account.modules.usersettings.DataOptOutFragment"
        const val REQUEST_SMS_OPT_IN = 301
    }
}
