package co.belvirex.app

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.fragment.app.Fragment
import co.belvirex.app.blockspage.view.BlocksPageFragment
import co.belvirex.app.cart.modules.cart.CartFragment
import co.belvirex.app.collectionlist.CollectionListFragment
import co.belvirex.app.dashboard.DashboardFragment
import co.belvirex.app.databinding.ActivityMainBinding
import co.belvirex.app.modules.base.BaseActivity
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.navigation.GenericNavigator
import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.commondomain.models.customnotifications.DestinationPage
import co.belvirex.commondomain.utils.DestinationProcessor
import co.belvirex.multiplatform.models.appconfig.Destination
import co.belvirex.multiplatform.models.appconfig.Image
import co.belvirex.multiplatform.models.appconfig.NavItemConfig
import com.belvirex.tracker.events.CartViewSource

/**
 * The main screen: the bottom navigation of the settings' app configuration (home, shop, search, cart, account...)
 * over the page of the selected item. Other screens open it on a page through the extras
 * [GenericNavigator.EXTRA_DESTINATION_ROUTE] and [CartNavigator.EXTRA_DESTINATION_PAGE].
 */
class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding
    private var navItems: List<NavItemConfig.NavItemIcon> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        navItems = AppConfigRepository.appConfigLiveData.value?.navItems.orEmpty()
            .filter { it.destination?.type == Destination.Type.INTERNAL && routeOf(it) != null }
        setupBottomNavigation()
        if (savedInstanceState == null) {
            openRoute(routeFrom(intent) ?: navItems.firstOrNull()?.let(::routeOf) ?: DestinationPage.DASHBOARD.pathName)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        routeFrom(intent)?.let(::openRoute)
    }

    private fun setupBottomNavigation() {
        val menu = binding.bottomNavigation.menu
        navItems.take(binding.bottomNavigation.maxItemCount).forEachIndexed { index, item ->
            menu.add(Menu.NONE, index, index, item.title).apply {
                iconRes(item.icon)?.let { setIcon(it) }
            }
        }
        binding.bottomNavigation.visibility = if (navItems.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        binding.bottomNavigation.setOnItemSelectedListener { menuItem ->
            navItems.getOrNull(menuItem.itemId)?.let(::routeOf)?.let { showPage(it) } != null
        }
    }

    /** Selects the bottom item of [route] (which shows its page), or shows a page no item stands for. */
    private fun openRoute(route: String) {
        val index = navItems.indexOfFirst { routeOf(it) == route }
        if (index >= 0 && index < binding.bottomNavigation.menu.size()) {
            binding.bottomNavigation.selectedItemId = index
            if (supportFragmentManager.findFragmentByTag(route) == null) showPage(route)
        } else {
            showPage(route)
        }
    }

    /** Shows the page of [route], keeping the other pages (and their state) hidden. */
    private fun showPage(route: String) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        fragmentManager.fragments.filter { it.id == binding.mainContainer.id && it.tag != route }.forEach { transaction.hide(it) }
        val existing = fragmentManager.findFragmentByTag(route)
        if (existing != null) {
            transaction.show(existing)
        } else {
            val page = pageFor(route) ?: return
            transaction.add(binding.mainContainer.id, page, route)
        }
        transaction.commitNow()
    }

    /** The page of an in-app route; routes of other screens go through [GenericNavigator]. */
    private fun pageFor(route: String): Fragment? {
        val app = BelvirexBaseApplication.getInstance()
        return when (DestinationPage.fromPathName(route.substringBefore('/'))) {
            DestinationPage.DASHBOARD -> DashboardFragment.newInstance()
            DestinationPage.CART -> CartFragment.newInstance(CartViewSource.icon, null, null)
            DestinationPage.ACCOUNT -> app.accountFeature.getAccountFragment()
            else -> when (route.substringBefore('/')) {
                ROUTE_COLLECTIONS -> CollectionListFragment()
                ROUTE_SEARCH -> app.searchFeature.getSearchFragment()
                ROUTE_PAGE -> BlocksPageFragment().apply {
                    arguments = Bundle().apply { putString("id", route.substringAfter('/')) }
                }
                else -> {
                    GenericNavigator.navigateToDestination(this, Destination(Destination.Type.INTERNAL, route))
                    null
                }
            }
        }
    }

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
        const val ROUTE_COLLECTIONS = "collections"
        const val ROUTE_SEARCH = "search"
        const val ROUTE_PAGE = "page"
    }
}
