/*
 * Plays a custom block's page by posting bridge messages to the web view found under a launched
 * screen, then checks what the app does in reply: the screens it starts, the cart and checkout it
 * builds, and the JavaScript answers it evaluates back into the page. Each test launches the main
 * screen and waits until the block's web view has loaded its URL and registered the bridge. Only
 * then does it post, because posting needs the registered interface. Cart and checkout are emptied
 * before each test and the shopper is signed out after it, since both outlive a test.
 */
package co.belvirex.app.customblock

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import co.belvirex.app.MainActivity
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationActivity
import co.belvirex.app.cart.modules.cart.CartActivity
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.productdetails.modules.details.ProductDetailsActivity
import co.belvirex.app.testing.Screens
import co.belvirex.app.testing.Screens.composeTap
import co.belvirex.app.testing.Screens.composeType
import co.belvirex.app.testing.Screens.find
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.extensions.shopify.getVariantsObjects
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import com.shopify.buy3.Storefront
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The store's custom blocks, where the shopper meets them. Robolectric's WebView runs no JavaScript: a block's page is
 * played by calling its bridge (`BelvirexBridge.postMessage`) with the messages the page's JavaScript sends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class CustomBlocksTest {

    /**
     * Runs after every test, so a sign-in made by the auth test does not carry into the next one.
     */
    @After
    fun signOut() = Screens.signOut()

    @Before
    fun emptyCart() = runBlocking {
        // Touching the Screens object forces its initialization as a Kotlin object before the
        // repositories are cleared; the hash itself is discarded.
        Screens.hashCode() // the stand-ins run before the cart is cleared
        CartRepository.clear()
        CheckoutRepository.clear()
    }

    @Test
    fun homeAndCartBlocksAddToTheCartAndOpenProducts() {
        Screens.launch(MainActivity::class.java).use { controller ->
            val root = controller.get().window.decorView
            val home = page(root, "https://blocks.belvirex.example.com/lookbook/index.html")
            // Two of variant 2001 go in, which is where the later checkout count of 3 starts.
            post(home, "cart/add", """{"items": [{"variantId": "gid://shopify/ProductVariant/2001", "quantity": 2}]}""")
            assertEquals(CartActivity::class.java.name, screenOf(started())) // the home shows the cart
            post(home, "product/open", """{"productId": "1002"}""")
            assertEquals("Silk Slip Dress", openedProduct())

            Screens.tap(root, "Cart")
            val cart = page(root, "https://blocks.belvirex.example.com/free-shipping/index.html")
            post(cart, "cart/add", """{"items": [{"variantId": "2067"}]}""")
            // No quantity is given for 2067, and the assertion below shows it arrives as one: 2 +
            // 1 gives the count of 3. Waiting on both the title and the count covers the cart
            // screen and the checkout updating separately.
            Screens.waitUntil { find(root, "Gold Hoop Earrings") != null && CheckoutRepository.checkout?.itemsCount == 3 }
            // List equality is ordered, so the line added first must come first.
            assertEquals(
                listOf("Linen Wrap Dress" to 2, "Gold Hoop Earrings" to 1),
                CartRepository.getProducts().map { it.product.title to it.quantity }
            )
            post(cart, "product/open", """{"productId": "1017"}""")
            assertEquals("Gold Hoop Earrings", openedProduct())
        }
    }

    @Test
    fun aRefusedRequestIsAnsweredWithItsFailureAndASoldOutAddLeavesNoLine() {
        // the cart saved in an earlier run holds a dress that has sold out since: the Storefront refuses that cart
        runBlocking { CartRepository.addItems(listOf(soldOutLine("1005"))) }
        Screens.launch(MainActivity::class.java).use { controller ->
            val home = page(controller.get().window.decorView, "https://blocks.belvirex.example.com/lookbook/index.html")
            // The id lets the reply be told apart: the app answers a request by evaluating reject
            // or resolve with that same id.
            post(home, "cart/note", """{"note": "Gift wrap, please"}""", id = "note-1")
            // Only the last evaluated script is read, so the wait holds once the rejection is the
            // most recent answer.
            Screens.waitUntil {
                shadowOf(home).lastEvaluatedJavascript.orEmpty()
                    .endsWith("""reject("note-1", "The product \u0027Little Black Dress\u0027 is already sold out.");""")
            }
            // Removing the line for variant 2021 empties the cart, which the wait confirms before
            // the next add is tried.
            post(home, "cart/remove", """{"items": [{"variantId": "2021"}]}""")
            Screens.waitUntil { CartRepository.getProducts().isEmpty() }

            // The state is captured first, so the wait below needs a new object (compared by
            // identity) and does not accept a Failed state left from before.
            val before = CheckoutRepository.checkoutLoadingLiveData.value
            post(home, "cart/add", """{"items": [{"variantId": "2008"}]}""") // Silk Slip Dress S / Champagne: none left
            Screens.waitUntil {
                val state = CheckoutRepository.checkoutLoadingLiveData.value
                // Checked together with an empty cart: a refused add must leave no line behind.
                state !== before && state is CheckoutLoadingState.Failed && CartRepository.getProducts().isEmpty()
            }
        }
    }

    @Test
    fun theCartBlocksSignInAnswersThePageOnceTheShopperHasSignedIn() {
        Screens.launch(MainActivity::class.java).use { controller ->
            val root = controller.get().window.decorView
            Screens.tap(root, "Cart")
            val cart = page(root, "https://blocks.belvirex.example.com/free-shipping/index.html")
            post(cart, "auth/open", """{"isCreate": false}""", id = "auth-1")
            // The sign-in screen's intent, reused below both to launch that screen and to match
            // its result to the page's request.
            val signIn = started()
            // The result intent is taken from the sign-in screen once it has logged in and is
            // finishing, then handed back to the main screen as if that screen had returned it.
            val signedIn = Screens.launch(UserAuthenticationActivity::class.java, Intent(signIn)).use { screen ->
                val form = screen.get().window.decorView
                composeType(form, "Email", "demo@belvirex.test")
                composeType(form, "Password", "belvirex123")
                composeTap(form, "Log In")
                Screens.waitUntil { screen.get().isFinishing }
                shadowOf(screen.get()).resultIntent
            }
            // receiveResult is given the same signIn intent that was started, so the result
            // reaches the request the page made; the page should then get resolve with "auth-1".
            shadowOf(controller.get()).receiveResult(signIn, Activity.RESULT_OK, signedIn)
            Screens.waitUntil { shadowOf(cart).lastEvaluatedJavascript.orEmpty().endsWith("""resolve("auth-1", true);""") }
        }
    }

    /** The web view of the block showing [url], once its bridge is on. */
    private fun page(root: View, url: String): WebView {
        var page: WebView? = null
        // Polls the view tree: the web view may appear before its URL loads or before its bridge
        // is added, and post needs both.
        Screens.waitUntil {
            page = webViews(root).firstOrNull { shadowOf(it).lastLoadedUrl == url && shadowOf(it).getJavascriptInterface(BRIDGE) != null }
            page != null
        }
        return page!!
    }

    /**
     * Depth-first search for every WebView under view. WebView is itself a ViewGroup, so its case
     * must come first; otherwise the recursion would descend into its children and never return
     * it.
     */
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The page's JavaScript sends `BelvirexBridge.postMessage(JSON.stringify({id, type, data}))`. */
    private fun post(page: WebView, type: String, data: String, id: String = type) {
        // The object the page sees under the BRIDGE name. data is spliced into the message as it
        // stands, so it must already be valid JSON. id defaults to type: post(x, "cart/add", ...)
        // sends id "cart/add".
        val bridge = shadowOf(page).getJavascriptInterface(BRIDGE)
        // getMethod finds only public methods; isAccessible lets the call through even if the
        // bridge's class itself is not public.
        bridge.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }
            .invoke(bridge, """{"id": "$id", "type": "$type", "data": $data}""")
    }

    private fun started(): Intent {
        var intent: Intent? = null
        // Polls until a started intent is available and returns the first one seen.
        Screens.waitUntil { intent = Screens.nextStarted(); intent != null }
        return intent!!
    }

    /**
     * Resolves through the package manager, so an intent that names an action rather than a class
     * is matched too; null when no activity answers.
     */
    private fun screenOf(intent: Intent): String? =
        ApplicationProvider.getApplicationContext<Application>().packageManager.resolveActivity(intent, 0)?.activityInfo?.name

    private fun openedProduct(): String {
        val intent = started()
        // The product page must be started by class name, and the product travels whole as a
        // serialized Storefront.Product, not just as an id.
        assertEquals(ProductDetailsActivity::class.java.name, intent.component?.className)
        return (intent.getSerializableExtra(ProductDetailsNavigator.EXTRA_PRODUCT) as Storefront.Product).title
    }

    /**
     * Builds a cart line from the product's second variant; the !! and the index 1 fail when the
     * product has no variant list or only one variant.
     */
    private suspend fun soldOutLine(productId: String): CartItem {
        val product = ShopifyProductsDataSource.getExtendedProduct(productId)
        return CartItem(product, product.getVariantsObjects()!![1])
    }

    private companion object {
        /**
         * The JavaScript interface name; page and post must both use the name under which the app
         * registers the bridge.
         */
        const val BRIDGE = "BelvirexBridge"
    }
}
