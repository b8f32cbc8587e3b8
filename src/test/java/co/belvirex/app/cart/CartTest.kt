/*
 * Robolectric tests cover the main screen's cart page: its lines and totals, quantity buttons,
 * discount codes, removal by swipe, the shipping choice that leads to the web checkout, in-store
 * pickup, and adding favourites. Products go into the cart through the application's add-to-cart
 * use case, using a product loaded by id, so each test starts from a known line without visiting
 * product screens. The test reads started activities from Screens.nextStarted and, when it follows
 * them, launches them with a copy of the intent; receiveResult feeds results back. Every test
 * starts with an empty cart, no checkout and no selected store.
 */
package co.belvirex.app.cart

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.MainActivity
import co.belvirex.app.cart.modules.addfavoritetocart.AddFavoriteToCartActivity
import co.belvirex.app.checkout.WebCheckoutActivity
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.testing.Screens
import co.belvirex.app.testing.Screens.find
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.extensions.shopify.getVariantsObjects
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.sealeds.CheckoutNavigation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import java.time.Duration

/** The cart page of the main screen: its lines, quantities, discount codes, totals, removal, and the way to checkout. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class CartTest {

    @Before
    fun emptyCart() = runBlocking {
        Screens.hashCode() // the stand-ins run before the cart is cleared
        CartRepository.clear()
        CheckoutRepository.clear()
        StoreLocatorRepository.updateSelectedStore(null)
    }

    @Test
    fun cartShowsItsLinesChangesQuantitiesAppliesADiscountAndEmptiesBySwipe() {
        Screens.launch(MainActivity::class.java).use { controller ->
            val root = controller.get().window.decorView
            // The variant is taken by position, so 1 is the product's second variant; the line is
            // added after launch and must show when the Cart tab opens.
            addToCart("1015", variant = 1)
            Screens.tap(root, "Cart")
            settle { find(root, "Leather Crossbody Bag") != null && find(root, "1 item") != null }
            assertNotNull(find(root, "$139.00"))

            root.findViewById<View>(R.id.increaseButton)!!.performClick()
            // One increase doubles the count and the total (2 × 139.00 = 278.00); the decrease
            // brings both back.
            settle { find(root, "2 items") != null && find(root, "$278.00") != null }
            root.findViewById<View>(R.id.decreaseButton)!!.performClick()
            settle { find(root, "1 item") != null && find(root, "$139.00") != null }

            val dialog = discountDialog(root, "WELCOME10")
            // The code shows in the dialog once accepted, and it takes 13.90 off 139.00, leaving
            // 125.10.
            settle { find(dialog.window!!.decorView, "WELCOME10") != null && find(root, "$125.10") != null }
            // The dialog is closed so the swipe that follows reaches the cart page.
            dialog.dismiss()

            swipeLeftAndTapDelete(root, find(root, "Leather Crossbody Bag")!!)
            settle { find(root, "Your cart is empty") != null }
            assertTrue(CartRepository.getProducts().isEmpty())
        }
    }

    @Test
    fun aDiscountCodeTheStoreDoesNotKnowIsRefused() {
        Screens.launch(MainActivity::class.java).use { controller ->
            val root = controller.get().window.decorView
            addToCart("1017", variant = 0)
            Screens.tap(root, "Cart")
            settle { find(root, "Gold Hoop Earrings") != null && find(root, "Checkout") != null }
            discountDialog(root, "NOTACODE").dismiss()
            // A refused code shows its message, leaves the total unchanged and adds no code to the
            // checkout.
            settle { find(root, "The discount code NOTACODE cannot be applied to this cart.") != null }
            assertNotNull(find(root, "$45.00"))
            assertEquals(emptyList<String>(), CheckoutRepository.checkout?.discountCodes)
        }
    }

    @Test
    fun checkoutShipsToTheShopperAndOpensTheWebCheckoutThatTakesNoPayment() {
        Screens.launch(MainActivity::class.java).use { controller ->
            val root = controller.get().window.decorView
            addToCart("1017", variant = 0)
            Screens.tap(root, "Cart")
            settle { find(root, "Gold Hoop Earrings") != null && find(root, "Checkout") != null }
            Screens.tap(root, "Checkout")
            // The shipping choice is a list dialog, and the option is picked by its label.
            chooseShipping("Ship to me")

            // startedWebCheckout skips other started intents until one names WebCheckoutActivity.
            val checkoutIntent = startedWebCheckout()
            val url = (checkoutIntent.getParcelableExtra<CheckoutNavigation>(WebCheckoutActivity.EXTRA_CHECKOUT_NAVIGATION)
                as CheckoutNavigation.WebCheckout).checkoutUrl
            // The URL must point at a checkout on the server these tests run against.
            assertTrue(url, url.startsWith("http://127.0.0.1:18180/checkouts/"))
            Screens.launch(WebCheckoutActivity::class.java, checkoutIntent).use { checkout ->
                val page = checkout.get().findViewById<WebView>(co.belvirex.app.checkout.R.id.checkoutWebView)
                // The checkout screen loads exactly that URL into its web view.
                assertEquals(url, shadowOf(page).lastLoadedUrl)
                checkout.get().onBackPressedDispatcher.onBackPressed()
                // Going back leaves the checkout cancelled, and the cart keeps its line.
                assertEquals(Activity.RESULT_CANCELED, shadowOf(checkout.get()).resultCode)
            }
            assertEquals(1, CartRepository.getProducts().size)
        }
    }

    @Test
    fun inStorePickupOpensTheStoreLocatorAndChecksOutWithTheChosenStore() {
        Screens.launch(MainActivity::class.java).use { controller ->
            val main = controller.get()
            val root = main.window.decorView
            addToCart("1017", variant = 0)
            Screens.tap(root, "Cart")
            settle { find(root, "Gold Hoop Earrings") != null && find(root, "Checkout") != null }
            Screens.tap(root, "Checkout")
            chooseShipping("Pick up in store")

            // Pickup starts an intent by action rather than by class, so the class to launch is
            // resolved through the package manager.
            val locatorIntent = settleFor { Screens.nextStarted() }
            assertTrue(locatorIntent.action.orEmpty().endsWith("STORE_LOCATOR_ACTIVITY"))
            @Suppress("UNCHECKED_CAST")
            val locatorClass = Class.forName(main.packageManager.resolveActivity(locatorIntent, 0)!!.activityInfo.name) as Class<Activity>
            Screens.launch(locatorClass, Intent(locatorIntent)).use { locator ->
                val screen = locator.get().window.decorView
                settle { find(screen, "Belvirex Williamsburg") != null }
                Screens.tap(screen, "Belvirex Williamsburg")
                settle { locator.get().isFinishing }
                assertEquals(Activity.RESULT_OK, shadowOf(locator.get()).resultCode)
            }
            // Picking a store saves it in the repository before the locator returns.
            assertEquals("Belvirex Williamsburg", StoreLocatorRepository.selectedStoreLiveData.value?.name)

            // The locator's result is handed back to the main screen by hand, which then goes on
            // to the web checkout.
            shadowOf(main).receiveResult(locatorIntent, Activity.RESULT_OK, null)
            val url = (startedWebCheckout().getParcelableExtra<CheckoutNavigation>(WebCheckoutActivity.EXTRA_CHECKOUT_NAVIGATION)
                as CheckoutNavigation.WebCheckout).checkoutUrl
            // the web checkout's page, as the Storefront stand-in serves it
            val page = URL(url).readText()
            // The served page must name the chosen store, which shows that the selection reached
            // the checkout.
            assertTrue(page, page.contains("pickup_store_name: Belvirex Williamsburg"))
        }
    }

    @Test
    fun favouritesOfASignedInShopperArePickedAndAddedToTheCart() {
        runBlocking { UserRepository.signIn("demo@belvirex.test", "belvirex123") } // as a session restored at start
        // The sign-out sits in finally because the session outlives the test even when an
        // assertion fails.
        try {
            Screens.launch(MainActivity::class.java).use { controller ->
                val root = controller.get().window.decorView
                Screens.tap(root, "Cart")
                settle { find(root, "Add items from favorites") != null }
                assertNotNull(find(root, "2 items")) // the two favourites, none of them in the cart
                Screens.tap(root, "Add items from favorites")

                val favouritesIntent = settleFor { Screens.nextStarted() }
                Screens.launch(AddFavoriteToCartActivity::class.java, Intent(favouritesIntent)).use { favourites ->
                    val screen = favourites.get().window.decorView
                    settle { find(screen, "Silk Slip Dress") != null && find(screen, "Little Black Dress") != null }
                    Screens.tap(screen, "Silk Slip Dress")
                    // Picking a favourite asks for a size in an AlertDialog, and the first entry
                    // is chosen.
                    val sizes = settleFor { ShadowDialog.getLatestDialog() as? AlertDialog }
                    sizes.listView.performItemClick(null, 0, 0)
                    settle { find(screen, "Add to bag") != null }
                    Screens.tap(screen, "Add to bag")
                    settle { favourites.get().isFinishing }
                    assertEquals(Activity.RESULT_OK, shadowOf(favourites.get()).resultCode)
                }
                // Only the picked favourite ends up in the cart.
                assertEquals(listOf("Silk Slip Dress"), CartRepository.getProducts().map { it.product.title })
            }
        } finally {
            runBlocking { UserRepository.signOut() }
        }
    }

    private fun chooseShipping(option: String) {
        val dialog = settleFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        // List items are matched by toString against the label; first throws when no option
        // matches.
        val index = (0 until dialog.listView.adapter.count).first { dialog.listView.adapter.getItem(it).toString() == option }
        dialog.listView.performItemClick(null, index, index.toLong())
    }

    private fun startedWebCheckout(): Intent =
        settleFor { Screens.nextStarted()?.takeIf { it.component?.className == WebCheckoutActivity::class.java.name } }

    private fun discountDialog(root: View, code: String): android.app.Dialog {
        Screens.tap(root, "Enter discount code")
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog is returned still open, so callers can read it and then dismiss it.
        dialog.findViewById<EditText>(co.belvirex.commonui.R.id.input)!!.setText(code)
        Screens.tap(dialog.window!!.decorView, "Apply")
        return dialog
    }

    private fun settle(condition: () -> Boolean) = Screens.waitUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); condition()
    }

    private fun <T : Any> settleFor(value: () -> T?): T {
        var found: T? = null
        settle { found = value(); found != null }
        return found!!
    }

    private fun addToCart(productId: String, variant: Int) = runBlocking {
        // The variant index goes into getVariantsObjects, so a missing list or index fails the
        // test before anything is added.
        val product = ShopifyProductsDataSource.getExtendedProduct(productId)
        BelvirexBaseApplication.instance.appComponent.addItemsToCartUseCase(listOf(CartItem(product, product.getVariantsObjects()!![variant])))
    }

    /** Swipes the cart line showing [view] to the left, as a finger does, then taps the button it reveals at its right end. */
    private fun swipeLeftAndTapDelete(root: View, view: View) {
        var line = view
        // Climbs from the given view to the RecyclerView's direct child, which is the whole line.
        while (line.parent !is RecyclerView) line = line.parent as View
        val list = line.parent as RecyclerView
        // Window coordinates are used because the touches are dispatched to the root view.
        val at = IntArray(2).also { line.getLocationInWindow(it) }
        val y = at[1] + line.height / 2f
        val right = at[0] + line.width - 5f
        // The canvas matches the list's size, so drawing covers every line.
        val canvas = Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888))
        fun frames(count: Int) = repeat(count) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            list.draw(canvas) // the swipe helper draws its buttons (and learns where they are) while the line moves
        }
        fun touch(action: Int, x: Float) {
            val time = SystemClock.uptimeMillis()
            root.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
            frames(1)
        }
        touch(MotionEvent.ACTION_DOWN, right)
        // Ten moves of 9% each carry the finger 90% of the width to the left; for a 400 px line
        // the last move is 360 px left of the start, where the finger lifts.
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, right - step * line.width * 0.09f)
        touch(MotionEvent.ACTION_UP, right - line.width * 0.9f)
        // Sixty 16 ms frames, about a second, let the swiped line settle open.
        frames(60)
        // The revealed button sits at the right end, so the tap lands 10 px inside the line's
        // edge.
        touch(MotionEvent.ACTION_DOWN, right - 5f)
        touch(MotionEvent.ACTION_UP, right - 5f)
        // Forty more frames let the removal run before the caller checks for the empty cart.
        frames(40)
    }
}
