/*
 * Walks the Shop tab into a collection's sub-categories, and the New tab into its recommendations.
 * Each started screen is launched with the intent the previous one produced. The second test first
 * opens a product page, so that product is the last one viewed before the main screen is shown.
 */
package co.belvirex.app.dashboard

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import co.belvirex.app.MainActivity
import co.belvirex.app.collectionlist.subitems.SubItemsActivity
import co.belvirex.app.productdetails.modules.details.ProductDetailsActivity
import co.belvirex.app.search.modules.productsList.ProductsListActivity
import co.belvirex.app.testing.Screens
import co.belvirex.app.testing.Screens.find
import co.belvirex.app.testing.Screens.texts
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The other home screens: collection list and sub-categories, product recommendations. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class HomeModulesTest {

    @Test
    fun collectionListOpensSubCategoriesWhoseLeafOpensTheProductList() {
        Screens.launch(MainActivity::class.java).use { main ->
            val root = main.get().window.decorView
            Screens.tap(root, "Shop")
            // Both entries are awaited so the collection list has loaded before Dresses is tapped.
            Screens.waitUntil { find(root, "Accessories") != null && find(root, "Sale") != null }
            Screens.tap(root, "Dresses")
        }
        // Read after the main screen's controller is closed; the sub-items screen is then launched
        // with this same intent, carrying whatever extras the tap put in.
        val subItems = Screens.nextStarted()!!
        assertEquals(SubItemsActivity::class.java.name, subItems.component?.className)
        Screens.launch(SubItemsActivity::class.java, subItems).use { screen ->
            val root = screen.get().window.decorView
            Screens.waitUntil { find(root, "On Sale") != null }
            assertTrue(texts(root).containsAll(listOf("All Dresses", "New In")))
            // "On Sale" is a leaf entry, so it must start the products list rather than another
            // sub-items screen.
            Screens.tap(root, "On Sale")
        }
        assertEquals(ProductsListActivity::class.java.name, Screens.nextStarted()!!.component?.className)
    }

    @Test
    fun newTabRecommendsProductsRelatedToTheLastViewedOneAndItsCollectionCardOpensAProduct() {
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        // Builds the product page's intent through the app's own navigator for product 1001, the
        // product the New tab should relate its picks to.
        val pdp = ProductDetailsNavigator.getProductDetailsActivityIntent(context.packageName, null, productId = "1001")
        // The page is closed once its title shows, which the test takes as the product having been
        // viewed.
        Screens.launch(ProductDetailsActivity::class.java, pdp).use { screen ->
            Screens.waitUntil { find(screen.get().window.decorView, "Linen Wrap Dress") != null }
        }
        Screens.launch(MainActivity::class.java).use { main ->
            val root = main.get().window.decorView
            Screens.tap(root, "New")
            // Both the section heading and a related product must show before the card is looked
            // up.
            Screens.waitUntil { find(root, "Picked for you") != null && find(root, "Floral Midi Dress") != null }
            val card = find(root, "New Arrivals")!!.parent as View // the collection card, above the grid
            // Passing the card as the root limits the search to that card, so a same-named product
            // in the grid below is not the one tapped.
            Screens.tap(card, "Oversized Linen Blouse")
            assertEquals(ProductDetailsActivity::class.java.name, Screens.nextStarted()!!.component?.className)
        }
    }
}
