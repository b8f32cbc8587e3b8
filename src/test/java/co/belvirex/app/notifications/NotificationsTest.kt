package co.belvirex.app.notifications

import android.content.Intent
import co.belvirex.app.MainActivity
import co.belvirex.app.order.MyOrdersActivity
import co.belvirex.app.productdetails.modules.details.ProductDetailsActivity
import co.belvirex.app.testing.Screens
import co.belvirex.app.testing.Screens.composeTap
import co.belvirex.app.testing.Screens.composeTexts
import co.belvirex.app.utils.navigation.GenericNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The notifications inbox: the app's live notifications from the Parse stand-in, each opening its destination. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class NotificationsTest {

    /** Lets the frames and coroutine dispatches still queued run before the looper is reset for the next test. */
    @Test
    fun notificationsAreListedAndOpenTheirDestination() {
        val inbox = Intent().putExtra(GenericNavigator.EXTRA_DESTINATION_ROUTE, "notifications")
        Screens.launch(MainActivity::class.java, inbox).use { controller ->
            val root = controller.get().window.decorView
            Screens.waitUntil { composeTexts(root).contains("Back in stock: Linen Wrap Dress") }
            val texts = composeTexts(root)
            assertTrue(texts.containsAll(listOf("Notifications", "New arrivals just landed", "Your cart is waiting", "Track your order")))
            assertFalse(texts.contains("Summer sale preview (draft)"))

            composeTap(root, "Back in stock: Linen Wrap Dress")
            assertEquals(ProductDetailsActivity::class.java.name, Screens.nextStarted()!!.component?.className)
            composeTap(root, "Track your order")
            assertEquals(MyOrdersActivity::class.java.name, Screens.nextStarted()!!.component?.className)
            composeTap(root, "Read our summer lookbook")
            assertEquals("https://belvirex.example.com/blogs/journal/summer-lookbook", Screens.nextStarted()!!.dataString)
        }
    }
}
