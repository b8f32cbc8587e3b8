/*
 * Signs the customer in and reaches My Orders from the account tab, then launches that screen with
 * the started intent. It checks the listed orders and the status page URL that tapping one starts.
 */
package co.belvirex.app.order

import co.belvirex.app.MainActivity
import co.belvirex.app.testing.Screens
import co.belvirex.app.testing.Screens.composeTexts
import co.belvirex.app.testing.Screens.texts
import co.belvirex.app.utils.repositories.user.UserRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** My orders: the signed-in customer's orders from the Storefront stand-in, each opening its status page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class MyOrdersTest {

    /** Signs out: the session outlives the test. */
    @After
    fun signOut() = runBlocking { UserRepository.signOut() }

    @Test
    fun myOrdersListsTheCustomersOrdersAndOpensTheirStatusPage() {
        // Referencing Screens first initializes that object before the repository signs in.
        Screens.let { runBlocking { UserRepository.signIn("demo@belvirex.test", "belvirex123") } }
        // The use block returns the started intent, which is still used after the main screen is
        // closed.
        val myOrders = Screens.launch(MainActivity::class.java).use { controller ->
            val root = controller.get().window.decorView
            Screens.tap(root, "Account")
            Screens.waitUntil { composeTexts(root).contains("My Orders") }
            Screens.composeTap(root, "My Orders")
            Screens.nextStarted()!!
        }
        Screens.launch(MyOrdersActivity::class.java, myOrders).use { controller ->
            val root = controller.get().window.decorView
            Screens.waitUntil { texts(root).contains("Linen Wrap Dress") }
            // One order card names its first line and counts the remaining one as "+ 1 other
            // item".
            assertTrue(texts(root).containsAll(listOf("Gold Hoop Earrings", "$45.00", "Linen Wrap Dress", "+ 1 other item", "$137.00")))
            Screens.tap(root, "Linen Wrap Dress")
            val statusPage = Screens.nextStarted()!!
            // Tapping an order starts a view of its status page URL rather than an app screen.
            assertEquals("https://127.0.0.1:18180/orders/8001/status", statusPage.dataString)
        }
    }
}
