/*
 * Launches the main screen, waits for the home's blocks to fill in and checks their texts. It then
 * taps a product and two collection entries to see which screens they start, checking each tap by
 * the class name of the next started intent.
 */
package co.belvirex.app.dashboard

import co.belvirex.app.MainActivity
import co.belvirex.app.productdetails.modules.details.ProductDetailsActivity
import co.belvirex.app.search.modules.productsList.ProductsListActivity
import co.belvirex.app.testing.Screens
import co.belvirex.app.testing.Screens.find
import co.belvirex.app.testing.Screens.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home: the first tab's blocks with the Storefront stand-in's data, and where their items lead. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class DashboardTest {

    @Test
    fun homeTabShowsItsBlocksAndOpensProductsAndCollections() {
        Screens.launch(MainActivity::class.java).use { controller ->
            val root = controller.get().window.decorView
            // Two titles from different blocks are awaited because blocks fill in asynchronously;
            // the text check below runs only once both are there.
            Screens.waitUntil { find(root, "Linen Wrap Dress") != null && find(root, "Leather Crossbody Bag") != null }
            assertTrue(texts(root).containsAll(listOf("New Arrivals", "$89.00", "Silk Slip Dress", "Leather Crossbody Bag", "View all")))

            Screens.tap(root, "Linen Wrap Dress")
            // The !! fails the test when the tap started nothing.
            val product = Screens.nextStarted()!!
            assertEquals(ProductDetailsActivity::class.java.name, product.component?.className)

            // findAll returns every view showing the text; only the first two are tapped, and each
            // must start the products list.
            Screens.findAll(root, "Accessories").take(2).forEach { // the collections carousel's and the circles'
                Screens.tap(it)
                assertEquals(ProductsListActivity::class.java.name, Screens.nextStarted()!!.component?.className)
            }
        }
    }
}
