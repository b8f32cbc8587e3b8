/*
 * Signs the customer in, opens the inbox from the account tab, and checks which notifications are
 * listed and where each leads. The inbox is a route of the main screen: the tap starts an intent
 * that the test delivers back through newIntent. Each notification's tap is then read from the
 * next started intent, by class name, by data URL or, for an implicit one, through the package
 * manager.
 */
package co.belvirex.app.notifications

import co.belvirex.app.MainActivity
import co.belvirex.app.cart.modules.addfavoritetocart.AddFavoriteToCartActivity
import co.belvirex.app.order.MyOrdersActivity
import co.belvirex.app.productdetails.modules.details.ProductDetailsActivity
import co.belvirex.app.testing.Screens
import co.belvirex.app.testing.Screens.composeTap
import co.belvirex.app.testing.Screens.composeTexts
import co.belvirex.app.utils.repositories.user.UserRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The notifications inbox of the account menu: the app's live notifications from the Parse stand-in, each opening its destination. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class NotificationsTest {

    /**
     * The session outlives a test, so it is ended after each one.
     */
    @After
    fun signOut() = Screens.signOut()

    @Test
    fun notificationsAreListedAndOpenTheirDestination() {
        // Referencing Screens first initializes that object before the repository signs in.
        Screens.let { runBlocking { UserRepository.signIn("demo@belvirex.test", "belvirex123") } }
        Screens.launch(MainActivity::class.java).use { controller ->
            val root = controller.get().window.decorView
            Screens.tap(root, "Account")
            // Polled because the account page fills in its entries after the tab switch.
            Screens.waitUntil { composeTexts(root).contains("Notifications") }
            composeTap(root, "Notifications")
            controller.newIntent(Screens.nextStarted()!!) // the main screen opens the inbox's route
            Screens.waitUntil { composeTexts(root).contains("Back in stock: Linen Wrap Dress") }
            val texts = composeTexts(root)
            assertTrue(texts.containsAll(listOf("New arrivals just landed", "Your cart is waiting", "Track your order")))
            // A draft notification must not be listed.
            assertFalse(texts.contains("Summer sale preview (draft)"))

            composeTap(root, "Back in stock: Linen Wrap Dress")
            assertEquals(ProductDetailsActivity::class.java.name, Screens.nextStarted()!!.component?.className)
            composeTap(root, "Track your order")
            assertEquals(MyOrdersActivity::class.java.name, Screens.nextStarted()!!.component?.className)
            composeTap(root, "Read our summer lookbook")
            // A link notification starts an intent carrying the URL as its data, not a screen
            // class.
            assertEquals("https://belvirex.example.com/blogs/journal/summer-lookbook", Screens.nextStarted()!!.dataString)
            composeTap(root, "Your favourites are waiting")
            // This one goes back through the main screen first; that screen then starts the
            // favourites intent, which names no class and is resolved through the package manager.
            controller.newIntent(Screens.nextStarted()!!)
            val favourites = controller.get().packageManager.resolveActivity(Screens.nextStarted()!!, 0)!!.activityInfo.name
            assertEquals(AddFavoriteToCartActivity::class.java.name, favourites)

            // This notification opens its content inside the main screen, so no intent is read;
            // the wait looks for its title in the view tree.
            composeTap(root, "Shop the Summer Lookbook")
            Screens.waitUntil { Screens.find(root, "Summer Lookbook") != null }
        }
    }
}
