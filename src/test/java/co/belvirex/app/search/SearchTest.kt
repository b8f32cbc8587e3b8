/*
 * Exercises the main screen's search page: typing queries, trending and predictive suggestions,
 * sorting and filtering a collection's products list, and opening a product from a scanned
 * barcode. Product titles are read from the screen's texts and filtered against one collection's
 * catalog. Screens launch activities, tap labels and pop started intents. Sheets are reached
 * through the newest dialog fragment, and settle pushes the main looper's clock forward while it
 * waits.
 */
package co.belvirex.app.search

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import co.belvirex.app.MainActivity
import androidx.test.core.app.ApplicationProvider
import co.belvirex.app.productdetails.modules.details.ProductDetailsActivity
import co.belvirex.app.search.modules.barcodeScanner.BarcodeScannerActivity
import co.belvirex.app.search.modules.productsList.ProductsListActivity
import co.belvirex.app.testing.Screens
import co.belvirex.app.testing.Screens.find
import co.belvirex.app.testing.Screens.texts
import co.belvirex.commondomain.models.SearchInfo
import co.belvirex.commonui.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.shopify.buy3.Storefront
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The search page of the main screen, on the Storefront stand-in's catalog (Shopify search and predictive search). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class SearchTest {

    /**
     * The titles of the collection opened from the home page, used to keep only product names out
     * of everything on screen.
     */
    private val catalogTitles = listOf("Leather Crossbody Bag", "Woven Straw Tote", "Gold Hoop Earrings",
        "Pearl Pendant Necklace", "Silk Twill Scarf", "Classic Leather Belt")

    /** The product titles the list shows, in order. */
    private fun titles(root: View) = texts(root).filter { it in catalogTitles }

    /**
     * Takes the newest dialog fragment, so each call reaches whichever sheet is currently on top.
     */
    private fun dialogRoot(activity: androidx.fragment.app.FragmentActivity): View =
        activity.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().last().dialog!!.window!!.decorView

    /** Waits as a shopper does while typing: time passes for the search's pending work. */
    private fun settle(condition: () -> Boolean) = Screens.waitUntil {
        // Each check moves the main looper's clock forward 100 ms, so work posted with a delay,
        // not only work already due, gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); condition()
    }

    /**
     * Sets the text directly without an IME action, so only the field's text-change handling
     * reacts and no list screen is started.
     */
    private fun type(root: View, text: String) = root.requireViewById<EditText>(R.id.searchBarEditText).setText(text)

    @Test
    fun typingAQueryShowsTheMatchingProductsThenNoResultsThenClears() {
        Screens.launch(MainActivity::class.java).use { main ->
            val root = main.get().window.decorView
            Screens.tap(root, "Search")
            settle { find(root, "Trending searches") != null } // the page's own first answer, before the shopper types
            type(root, "dress")
            settle { find(root, "Knit Sweater Dress") != null }
            // The price proves the results render product rows, not only suggestion texts.
            assertTrue(texts(root).containsAll(listOf("Linen Wrap Dress", "Silk Slip Dress", "$149.00", "Little Black Dress")))
            assertFalse(texts(root).contains("Cotton Poplin Shirt"))

            type(root, "zzzz")
            // A query that matches nothing shows the empty state and removes the earlier rows.
            settle { find(root, "No results") != null }
            assertFalse(texts(root).contains("Linen Wrap Dress"))

            root.requireViewById<View>(R.id.searchBarClear).performClick()
            settle { find(root, "No results") == null && find(root, "Trending searches") != null }
            // Clearing both empties the field and brings back the trending suggestions.
            assertEquals("", root.requireViewById<EditText>(R.id.searchBarEditText).text.toString())
        }
    }

    @Test
    fun suggestionsAreTrendingForAnEmptyQueryAndPredictiveWhileTyping() {
        Screens.launch(MainActivity::class.java).use { main ->
            val root = main.get().window.decorView
            Screens.tap(root, "Search")
            Screens.waitUntil { find(root, "Trending searches") != null }
            // With no query typed, the suggestions are the trending ones.
            assertTrue(texts(root).containsAll(listOf("sale", "belvirex", "New Arrivals", "Accessories")))

            type(root, "lin")
            Screens.waitUntil { find(root, "linen wrap dress") != null }
            assertTrue(texts(root).containsAll(listOf("Popular searches", "oversized linen blouse")))
            // Once text is typed, predictive suggestions replace the trending list entirely.
            assertFalse(texts(root).contains("sale"))

            Screens.tap(root, "linen wrap dress")
            val list = Screens.nextStarted()!!
            assertEquals(ProductsListActivity::class.java.name, list.component?.className)
            // The chosen suggestion becomes the query of the SearchInfo that the list receives
            // under "search_info".
            assertEquals("linen wrap dress", list.getParcelableExtra<SearchInfo>("search_info")?.query)
        }
    }

    @Test
    fun sortingAndFilteringACollectionReordersAndNarrowsItsProducts() {
        val listIntent = Screens.launch(MainActivity::class.java).use { main ->
            val root = main.get().window.decorView
            // The collection entry appears on the home page only after it loads.
            Screens.waitUntil { find(root, "Accessories") != null }
            Screens.tap(root, "Accessories")
            Screens.nextStarted()!!
        }
        Screens.launch(ProductsListActivity::class.java, listIntent).use { screen ->
            val root = screen.get().window.decorView
            Screens.waitUntil { find(root, "Classic Leather Belt") != null }
            Screens.tap(root, "Sort by")
            val sort = dialogRoot(screen.get())
            Screens.tap(sort, "Price: high to low")
            Screens.tap(sort, "Apply")
            val byPriceDescending = listOf("Leather Crossbody Bag", "Woven Straw Tote", "Pearl Pendant Necklace",
                "Silk Twill Scarf", "Gold Hoop Earrings", "Classic Leather Belt")
            Screens.waitUntil(10_000) { titles(root) == byPriceDescending }

            Screens.tap(root, "Filter")
            Screens.waitUntil { find(dialogRoot(screen.get()), "Brand") != null }
            // The dialog is looked up again before each tap, because the filter sheet's contents
            // change as the brand section opens.
            Screens.tap(dialogRoot(screen.get()), "Brand")
            Screens.tap(dialogRoot(screen.get()), "Maison Lune")
            Screens.tap(dialogRoot(screen.get()), "Apply filters")
            // Filtering keeps the price sort: these two titles appear in the same relative order
            // as in byPriceDescending.
            Screens.waitUntil { titles(root) == listOf("Pearl Pendant Necklace", "Gold Hoop Earrings") }
        }
    }

    @Test
    fun aScannedBarcodeOpensItsProduct() {
        // Granted first, so opening the scanner does not stop at a permission request.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        Screens.launch(MainActivity::class.java).use { main ->
            val root = main.get().window.decorView
            Screens.tap(root, "Search")
            Screens.tap(root, "Scan a barcode")
            val scan = Screens.nextStarted()!!
            assertEquals(BarcodeScannerActivity::class.java.name, scan.component?.className)
            val scanned = Screens.launch(BarcodeScannerActivity::class.java, scan).use { scanner ->
                // the camera's decoder hands the code it read to the screen
                scanner.get().barcodeResult(BarcodeResult(Result("BVX-LWD-S-SAND", null, null, BarcodeFormat.CODE_128), null))
                assertTrue(scanner.get().isFinishing)
                // The result intent is read before use closes the scanner.
                shadowOf(scanner.get()).resultIntent
            }
            // Delivered to the main screen as the answer to the scanner intent it started, which
            // turns the code into a product lookup.
            shadowOf(main.get()).receiveResult(scan, Activity.RESULT_OK, scanned)
            var product: Intent? = null
            Screens.waitUntil { product = Screens.nextStarted(); product != null }
            assertEquals(ProductDetailsActivity::class.java.name, product!!.component?.className)
            // The details screen receives the product found for that code as a serialized
            // Storefront.Product.
            assertEquals("Linen Wrap Dress", (product!!.getSerializableExtra("product") as? Storefront.Product)?.title)
        }
    }
}
