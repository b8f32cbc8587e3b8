/*
 * Robolectric tests of MainActivity's bottom navigation, run against the store's bundled settings.
 * Each test starts the screen through Screens.launch inside use, which closes it at the end, and
 * drives it by tapping visible texts. BelvirexConfiguration and the signed-in user are global, so
 * a test that changes them puts them back in a finally block before the next test runs.
 */
package co.belvirex.app

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import co.belvirex.app.search.modules.productsList.ProductsListActivity
import co.belvirex.app.testing.Screens
import co.belvirex.app.testing.Screens.composeTap
import co.belvirex.app.testing.Screens.composeTexts
import co.belvirex.app.testing.Screens.find
import co.belvirex.app.testing.Screens.texts
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.models.SearchInfo
import co.belvirex.commonui.R as CommonR
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun launcherShowsTheSettingsNavigationAndTheHomeTabs() {
        val context = ApplicationProvider.getApplicationContext<BelvirexBaseApplication>()
        // The !! fails the test at once if the manifest declares no launcher activity.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component?.className)
        // Adding the launcher category sends onCreate through its onboarding check, as a tap on
        // the app icon would.
        Screens.launch(MainActivity::class.java, launch.addCategory(Intent.CATEGORY_LAUNCHER)).use { controller ->
            val root = controller.get().window.decorView
            val menu = root.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.menu
            // Menu item ids are indices into the filtered nav items, so the titles come out in the
            // settings' order.
            assertEquals(listOf("Home", "Shop", "Search", "Cart", "Account"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
            assertTrue(texts(root).containsAll(listOf("Home", "New", "Sale")))
        }
    }

    @Test
    fun aPageBeyondTheBottomBarsItemsOpensWithItsTitle() {
        // the store's app config names a sixth page, Stores, which the five-item bar cannot hold
        val app = ApplicationProvider.getApplicationContext<BelvirexBaseApplication>()
        // The settings are rebuilt with one more nav item, whose internal url is the store
        // locator's route.
        val settings = JSONObject(app.assets.open(BelvirexConfiguration.SETTINGS_FILE).bufferedReader().readText())
        settings.getJSONObject("appConfig").getJSONArray("navItems")
            .put(JSONObject("""{"title": "Stores", "destination": {"type": "internal", "url": "store-locator"}}"""))
        BelvirexConfiguration.initFromJson(settings.toString())
        Screens.let { runBlocking { UserRepository.signIn("demo@belvirex.test", "belvirex123") } } // Find a store is on the signed-in account
        try {
            Screens.launch(MainActivity::class.java).use { controller ->
                val root = controller.get().window.decorView
                Screens.tap(root, "Account")
                Screens.waitUntil { composeTexts(root).contains("Find a store") }
                composeTap(root, "Find a store")
                // The intent started from the account page is handed back to this screen, so it
                // reaches the page through onNewIntent and openRoute.
                controller.newIntent(Screens.nextStarted()!!)
                // The title comes from the destination listener: the store locator's route is the
                // sixth nav item, which supplies "Stores".
                assertEquals("Stores", controller.get().supportActionBar?.title)
                // setupBottomNavigation adds only maxItemCount items, five here, so the sixth page
                // is reachable but never gets an item.
                assertEquals(5, root.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.menu.size())
            }
        } finally {
            // Restores the bundled settings and signs out, so later tests see the defaults.
            BelvirexConfiguration.init(app)
            Screens.signOut()
        }
    }

    @Test
    fun homeShowsTheHomeAfterTheSearchBarOpenedSearchAndTheSearchTabSearchesAgain() {
        Screens.launch(MainActivity::class.java).use { controller ->
            val root = controller.get().window.decorView
            Screens.tap(root.findViewById<View>(CommonR.id.searchBarEditText)!!) // the home's search bar block
            Screens.waitUntil { find(root, "Trending searches") != null }
            Screens.tap(root, "Home")
            assertTrue(find(root, "Trending searches") == null && texts(root).containsAll(listOf("New", "Sale")))

            Screens.tap(root, "Search")
            Screens.waitUntil { find(root, "Trending searches") != null }
            val field = root.findViewById<EditText>(CommonR.id.searchBarEditText)!!
            field.setText("linen")
            // Sending the search action is what starts the products list; the asserts check its
            // class and the query carried in "search_info".
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            val results = Screens.nextStarted()!!
            assertEquals(ProductsListActivity::class.java.name, results.component?.className)
            assertEquals("linen", results.getParcelableExtra<SearchInfo>("search_info")?.query)
        }
    }

    @Test
    fun shopTabShowsTheCollectionListAfterItsSearchBarOpenedSearch() {
        Screens.launch(MainActivity::class.java).use { controller ->
            val root = controller.get().window.decorView
            Screens.tap(root, "Shop")
            Screens.waitUntil { find(root, "Dresses") != null }
            Screens.tap(root.findViewById<View>(CommonR.id.searchBarEditText)!!) // the Shop page's search bar
            Screens.waitUntil { find(root, "Trending searches") != null }
            // The test passes through Cart because tapping Shop while it is the current route does
            // not navigate again. Coming back to Shop then shows the page afresh instead of the
            // search that replaced it.
            Screens.tap(root, "Cart")
            Screens.tap(root, "Shop")
            Screens.waitUntil { find(root, "Dresses") != null }
            assertTrue(find(root, "Trending searches") == null)
        }
    }
}
