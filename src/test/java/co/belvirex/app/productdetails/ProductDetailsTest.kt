/*
 * Opens product pages as the home, search and list screens do. It checks what the page shows, how
 * choosing variants changes price and availability, and where its buttons lead. Most tests go
 * through openFromHome, which taps the product on the home and launches the product page with the
 * started intent. choose picks dropdown entries, and await waits for texts and reports what was
 * shown when it times out. Tests that sign in also sign out in a finally block, so an assertion
 * failure does not leave the session behind.
 */
package co.belvirex.app.productdetails

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.MainActivity
import co.belvirex.app.cart.modules.cart.CartActivity
import co.belvirex.app.productdetails.modules.description.ProductDescriptionActivity
import co.belvirex.app.productdetails.modules.details.ProductDetailsActivity
import co.belvirex.app.productdetails.modules.fullimage.FullImageSharedActivity
import co.belvirex.app.productdetails.modules.installmentpaymentdialog.InstallmentPaymentDialogFragment
import co.belvirex.app.productdetails.modules.reviews.ReviewsActivity
import co.belvirex.app.productdetails.modules.videoplayer.VideoPlayerActivity
import co.belvirex.app.productdetails.modules.writereview.WriteReviewActivity
import co.belvirex.app.search.modules.productsList.ProductsListActivity
import co.belvirex.app.testing.Screens
import co.belvirex.app.testing.Screens.find
import co.belvirex.app.testing.Screens.texts
import co.belvirex.app.utils.customviews.InputFieldView
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.commonui.customviews.FavoriteButton
import co.belvirex.stubs.klaviyo.KlaviyoStandIn
import com.google.android.exoplayer2.ui.PlayerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The product page opened from the home's products, with the Storefront stand-in's catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class ProductDetailsTest {

    /** A signed-out shopper with an empty cart: the session and the cart outlive a test. */
    @Before
    fun signedOutWithAnEmptyCart() = runBlocking {
        // Touching the Screens object forces its initialization before the repositories are reset;
        // the hash is discarded.
        Screens.hashCode() // the stand-ins run before the cart is cleared
        UserRepository.signOut()
        CartRepository.clear()
        CheckoutRepository.clear()
    }

    /** Opens the product page of [title] as the home opens it. */
    private fun openFromHome(title: String): ActivityController<ProductDetailsActivity> {
        // The main screen is closed before the product page launches; only its started intent is
        // kept.
        val intent = Screens.launch(MainActivity::class.java).use { main ->
            val root = main.get().window.decorView
            await(root, title)
            Screens.tap(root, title)
            Screens.nextStarted()!!
        }
        // Fails early, naming the class, if the tap started some other screen.
        assertEquals(ProductDetailsActivity::class.java.name, intent.component?.className)
        return Screens.launch(ProductDetailsActivity::class.java, intent)
    }

    /** Waits until [text] is shown under [root]; the screen's texts tell what was shown instead. */
    private fun await(root: View, vararg text: String) = try {
        // Every text must be found under root at the same time.
        Screens.waitUntil { text.all { find(root, it) != null } }
    } catch (e: AssertionError) {
        throw AssertionError("no ${text.toList()} in ${texts(root)}")
    }

    /** Chooses the [position]th entry (0 is the option's name) of the dropdown labelled [option]. */
    private fun choose(root: View, option: String, position: Int) {
        // Depth-first collection of spinners; a Spinner is also a ViewGroup, so its case comes
        // first.
        fun spinners(v: View): List<Spinner> = when (v) {
            is Spinner -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { spinners(v.getChildAt(it)) }
            else -> emptyList()
        }
        // The dropdown is picked by a content description equal to its label; first throws if none
        // matches.
        spinners(root).first { it.contentDescription == option }.setSelection(position)
        // A condition that holds at once, so the selection is followed by one pass of waitUntil
        // before the caller reads the screen.
        Screens.waitUntil { true }
    }

    @Test
    fun productPageShowsTheLayoutBlocksAndAVariantChangesPriceAndAvailability() {
        openFromHome("Linen Wrap Dress").use { screen ->
            val root = screen.get().window.decorView
            await(root, "View all reviews", "You may also like")
            val shown = texts(root)
            // The instalment line is the price split four ways: $89.00 / 4 = $22.25. The message
            // argument prints the shown texts on failure.
            assertTrue(shown.toString(), shown.containsAll(listOf("Linen Wrap Dress", "$89.00", "S", "Sand", "Add to bag",
                "or 4 interest-free payments of $22.25 with Afterpay", "Details", "Size guide", "Watch video", "4.4", "Share",
                "Floral Midi Dress")))
            // Entry 3 is the third size, since entry 0 is the label; with Sand that variant is
            // sold out, so the add button gives way to the notify button.
            choose(root, "Select Size", 3)
            await(root, "Notify me when available")
            assertNull(find(root, "Add to bag"))
            // Entry 2 of the colours leads to a variant priced $95.00 that can be added again.
            choose(root, "Select Color", 2)
            await(root, "$95.00", "Add to bag")
        }
    }

    @Test
    fun aVariantThatIsNotOnSaleShowsNoComparedPrice() {
        openFromHome("Silk Slip Dress").use { screen ->
            val root = screen.get().window.decorView
            await(root, "You may also like")
            // Looked up once and checked again after the change; isShown is false when the view or
            // any ancestor is not visible.
            val comparePrice = root.findViewById<View>(R.id.itemComparePrice)!!
            assertTrue(comparePrice.isShown)
            choose(root, "Select Size", 4) // L is sold at $149.00 without a compare-at price
            await(root, "$149.00")
            assertFalse(comparePrice.isShown)
        }
    }

    @Test
    fun addToBagPutsTheVariantInTheCartAndASoldOutOneOffersNotification() {
        openFromHome("Linen Wrap Dress").use { screen ->
            val root = screen.get().window.decorView
            await(root, "Add to bag")
            Screens.tap(root, "Add to bag")
            var cart: Intent? = null
            // The cart screen may start only after the add completes, so the started intent is
            // polled and kept.
            Screens.waitUntil { Screens.nextStarted()?.also { cart = it } != null }
            Screens.launch(CartActivity::class.java, cart!!).use { cartScreen ->
                val cartRoot = cartScreen.get().window.decorView
                // The line shows size and colour as "S / Sand", the entries selected when the page
                // opened.
                await(cartRoot, "Linen Wrap Dress", "S / Sand")
            }
            choose(root, "Select Size", 3)
            await(root, "Notify me when available")
            Screens.tap(root, "Notify me when available")
            // A signed-out shopper gets a sign-in offer dialog instead of a subscription.
            val offer = ShadowDialog.getLatestDialog().window!!.decorView
            val shown = texts(offer)
            assertTrue(shown.toString(), shown.containsAll(listOf("Sign in to save your favorites and find them on any device.", "Sign in", "Create account")))
            // Only the longer message is shown, not the short one.
            assertFalse(shown.contains("Sign in to save favorites"))
            // The dialog's custom view container; its first child is the image whose Glide request
            // is checked.
            val image = offer.findViewById<ViewGroup>(androidx.appcompat.R.id.custom)!!.getChildAt(0)
            assertTrue(image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString().contains("model=https://cdn.example.com/belvirex/dialogs/favorites.jpg"))
            Screens.tap(offer, "Create account")
            // Choosing "Create account" opens the auth screen in sign-up mode.
            assertTrue(Screens.nextStarted()!!.getBooleanExtra(UserAuthenticationNavigator.EXTRA_IS_SIGN_UP, false))
        }
    }

    @Test
    fun aSignedInShopperIsToldOfTheBackInStockNoticeOnlyOnceKlaviyoHasIt() {
        // Signed in first, so the notify button subscribes instead of offering sign-in.
        runBlocking { UserRepository.signIn("demo@belvirex.test", "belvirex123") }
        try {
            openFromHome("Linen Wrap Dress").use { screen ->
                val root = screen.get().window.decorView
                await(root, "Add to bag", "Sand")
                choose(root, "Select Size", 3)
                await(root, "Notify me when available")
                Screens.tap(root, "Notify me when available")
                // The confirmation is awaited before the recorded subscription is read.
                Screens.waitUntil { ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView) }.orEmpty().contains("We will let you know as soon as this item is back in stock.") }
                // L / Sand, sold out
                assertEquals(KlaviyoStandIn.Subscription("demo@belvirex.test", "2003", listOf("EMAIL")), KlaviyoStandIn.subscriptions().last())
            }
        } finally {
            runBlocking { UserRepository.signOut() }
        }
    }

    @Test
    fun aProductOpenedFromSearchIsShownWhole() {
        val product = Screens.launch(MainActivity::class.java).use { main ->
            val root = main.get().window.decorView
            Screens.tap(root, "Search")
            await(root, "Trending searches")
            // Setting the text alone starts the search; the result is awaited, not submitted.
            root.findViewById<EditText>(co.belvirex.commonui.R.id.searchBarEditText)!!.setText("cardigan")
            await(root, "Chunky Cardigan")
            Screens.tap(root, "Chunky Cardigan")
            Screens.nextStarted()!!
        }
        Screens.launch(ProductDetailsActivity::class.java, product).use { screen ->
            val root = screen.get().window.decorView
            // launching 2030-10-01 (a metafield), with both its photos
            await(root, "Launching soon")
            // A product not yet launched offers no add button.
            assertNull(find(root, "Add to bag"))
            val images = ArrayList<View>().also { root.findViewsWithText(it, "Product image 1 of 2", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
            // Exactly one view carries the first image's description, whose "of 2" counts the
            // photos.
            assertEquals(1, images.size)
        }
    }

    @Test
    fun aSignedInShopperFavoritesOnTheProductPageAndUnfavoritesInTheList() {
        runBlocking { UserRepository.signIn("demo@belvirex.test", "belvirex123") } // a session kept from an earlier run
        try {
            openFromHome("Linen Wrap Dress").use { screen ->
                val root = screen.get().window.decorView
                await(root, "View all reviews")
                // The heart must start unchecked, so the click below sets the favourite rather
                // than clearing it.
                val heart = root.findViewById<FavoriteButton>(R.id.favoriteButton)!!
                assertTrue(heart.isShown && !heart.isChecked)
                heart.performClick()
                // The wishlist update is asynchronous, so the repository is polled before the
                // heart is checked.
                Screens.waitUntil { WishlistRepository.isProductInAnyList("1001") }
                assertTrue(heart.isChecked)
            }
            val list = Screens.launch(MainActivity::class.java).use { main ->
                val root = main.get().window.decorView
                await(root, "Dresses")
                Screens.tap(root, "Dresses")
                Screens.nextStarted()!!
            }
            Screens.launch(ProductsListActivity::class.java, list).use { screen ->
                val root = screen.get().window.decorView
                await(root, "Linen Wrap Dress")
                var card = find(root, "Linen Wrap Dress")!!
                // Walks up from the title until an ancestor holds a list heart: that ancestor is
                // the product's card, so the heart read next belongs to this product.
                while (card.findViewById<View>(co.belvirex.app.R.id.productsListFavorite) == null) card = card.parent as View
                val heart = card.findViewById<FavoriteButton>(co.belvirex.app.R.id.productsListFavorite)!!
                // The list must reflect the favourite set on the product page.
                assertTrue(heart.isShown && heart.isChecked)
                heart.performClick()
                // Unfavouriting in the list must clear the product from the repository too.
                Screens.waitUntil { !WishlistRepository.isProductInAnyList("1001") }
                assertFalse(heart.isChecked)
            }
        } finally {
            runBlocking { UserRepository.signOut() }
        }
    }

    @Test
    fun reviewsArePagedAndAReviewIsSentOnlyWhenFilledIn() {
        val reviews = openFromHome("Linen Wrap Dress").use { screen ->
            val root = screen.get().window.decorView
            await(root, "View all reviews")
            Screens.tap(root, "View all reviews")
            Screens.nextStarted()!!
        }
        // The "+" merges the height into the class's w411dp-h3000dp, so only the height changes,
        // and only for screens launched afterwards.
        RuntimeEnvironment.setQualifiers("+h500dp") // a screen short enough for the list to scroll to its next page
        val write = Screens.launch(ReviewsActivity::class.java, reviews).use { screen ->
            val root = screen.get().window.decorView
            await(root, "Maya R.", "Write a review")
            val list = root.findViewById<RecyclerView>(R.id.recyclerView)!!
            // Each retry of the wait scrolls another 3000 pixels, until a review from the list's
            // second page appears.
            Screens.waitUntil { list.scrollBy(0, 3000); find(root, "Rosa M.") != null } // the 7th review: page 2
            // Back to the top, so the write button is on screen again before it is tapped.
            list.scrollToPosition(0)
            Screens.waitUntil { find(root, "Write a review") != null }
            Screens.tap(root, "Write a review")
            Screens.nextStarted()!!
        }
        Screens.launch(WriteReviewActivity::class.java, write).use { screen ->
            val root = screen.get().window.decorView
            // Submitting the empty form shows the name error in a dialog and sends nothing.
            Screens.tap(root, "Submit review")
            assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Please enter your name."))
            // Rating, name, email, title and message are all filled before the second submit.
            root.findViewById<RatingBar>(R.id.ratingBar)!!.rating = 4f
            root.findViewById<InputFieldView>(R.id.nameInputField)!!.setText("Lena T.")
            root.findViewById<InputFieldView>(R.id.emailInputField)!!.setText("lena@belvirex.test")
            root.findViewById<InputFieldView>(R.id.titleInputField)!!.setText("Light and airy")
            root.findViewById<InputFieldView>(R.id.messageInputField)!!.setText("Perfect for hot days.")
            Screens.tap(root, "Submit review")
            // The thank-you dialog is awaited because sending completes asynchronously.
            Screens.waitUntil { ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView) }.orEmpty().contains("Thank you! Your review has been sent.") }
        }
    }

    @Test
    fun productPageOpensItsImageVideoDescriptionAndInstallments() {
        openFromHome("Linen Wrap Dress").use { screen ->
            val root = screen.get().window.decorView
            await(root, "Watch video")
            Screens.tap(root, "Watch video")
            // Each tap's intent is collected first; the screens themselves are launched further
            // down.
            val video = Screens.nextStarted()!!
            Screens.tap(root, "Details")
            val description = Screens.nextStarted()!!
            Screens.tap(root, "or 4 interest-free payments of $22.25 with Afterpay")
            // single() requires exactly one instalment dialog fragment to be showing.
            val dialog = screen.get().supportFragmentManager.fragments.filterIsInstance<InstallmentPaymentDialogFragment>().single()
            assertTrue(texts(dialog.requireView()).containsAll(listOf("Pay over time with Afterpay", "Split your purchase into 4 payments.")))
            val images = ArrayList<View>().also { root.findViewsWithText(it, "Product image 1 of 2", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
            // The only view for the first image is tapped; the full image screen may start later,
            // so its intent is polled.
            images.single().performClick()
            var image: Intent? = null
            Screens.waitUntil { Screens.nextStarted()?.also { image = it } != null }
            Screens.launch(FullImageSharedActivity::class.java, image!!).use {
                // Glide keeps the request as a tag on the image view, and its text names the image
                // URL.
                val request = it.get().findViewById<ImageView>(R.id.image)!!.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
                assertTrue(request.toString().contains("model=https://cdn.example.com/products/linen-wrap-dress-sand-1.jpg"))
            }
            Screens.launch(VideoPlayerActivity::class.java, video).use {
                val player = it.get().findViewById<PlayerView>(R.id.playerView)!!.player!!
                // The player's current media item must point at the product's video URL.
                assertEquals("https://cdn.example.com/videos/linen-wrap-dress.mp4", player.currentMediaItem!!.playbackProperties!!.uri.toString())
            }
            Screens.launch(ProductDescriptionActivity::class.java, description).use {
                // The description screen loads its HTML through loadDataWithBaseURL, and the
                // shadow keeps the data it was given.
                val page = shadowOf(it.get().findViewById<WebView>(R.id.descriptionWebView)!!).lastLoadDataWithBaseURL.data
                assertTrue(page, page.contains("A breezy midi wrap dress cut from washed European linen"))
                assertTrue(texts(it.get().window.decorView).contains("Details"))
            }
        }
    }
}
