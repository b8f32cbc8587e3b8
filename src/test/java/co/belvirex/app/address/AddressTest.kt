/*
 * Robolectric tests fill the address forms by writing straight into each ShippingFieldView's input
 * and tapping the save buttons. They then check the result code and what was stored: the
 * checkout's shipping and billing addresses in CheckoutRepository, and a subscription address read
 * back through SubscriptionsRepository. Pickers are driven as a user would: the country picker is
 * a dialog with a search box and a list, the province picker is a DialogFragment found by tag, and
 * the street field is an autocomplete whose suggestion fills the other fields. settle idles the
 * main looper in 100 ms steps until a condition holds, and settleFor returns the first non-null
 * value it yields.
 */
package co.belvirex.app.address

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import co.belvirex.app.address.modules.billing.BillingAddressActivity
import co.belvirex.app.address.modules.shipping.ShippingAddressActivity
import co.belvirex.app.address.modules.subscription.create.CreateSubscriptionAddressActivity
import co.belvirex.app.address.modules.subscription.edit.EditSubscriptionAddressActivity
import co.belvirex.app.address.utils.customviews.ShippingFieldView
import co.belvirex.app.testing.Screens
import co.belvirex.app.testing.Screens.find
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The address forms: the checkout's shipping and billing address, and a subscription's delivery address (Recharge). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class AddressTest {

    @Before
    fun forgetTheCheckout() = runBlocking {
        Screens.hashCode() // the stand-ins run before the checkout is cleared
        CartRepository.clear()
        CheckoutRepository.clear()
    }

    @Test
    fun shippingAddressFromTheCountryAndProvincePickersIsSavedToTheCheckoutAndBillsTheSame() {
        Screens.launch(ShippingAddressActivity::class.java).use { controller ->
            val activity = controller.get()
            val root = activity.window.decorView
            type(root, R.id.emailShippingField, "demo@belvirex.test")
            type(root, R.id.fullNameShippingField, "Demo Shopper")

            // The country field opens its picker only on click; tap moves the clock first so the
            // click is not dropped.
            tap(field(root, R.id.countryShippingField))
            val picker = ShadowDialog.getLatestDialog().window!!.decorView
            find<EditText>(picker)!!.setText("Canada")
            // Searching for the country filters the list, and the test waits until a single row is
            // left before clicking it.
            find<ListView>(picker)!!.let { list -> settle { list.adapter.count == 1 }; list.performItemClick(null, 0, 0) }
            // The field shows the country code, and choosing this country relabels the state field
            // as Province.
            settle { field(root, R.id.countryShippingField).text == "CA" }
            assertEquals("Province", field(root, R.id.stateShippingField).binding.inputLayout.hint)

            tap(field(root, R.id.stateShippingField))
            // The province picker is added through the fragment manager, so the test polls until
            // the tagged fragment exists.
            val provinces = settleFor { activity.supportFragmentManager.findFragmentByTag("provincesTag") as? DialogFragment }
            provinces.requireView().findViewById<EditText>(R.id.provincesSearch)!!.setText("Ont")
            // The search must keep Ontario and drop Quebec, which proves the filter ran before the
            // tap.
            settle { find(provinces.requireView(), "Ontario") != null && find(provinces.requireView(), "Quebec") == null }
            Screens.tap(provinces.requireView(), "Ontario")
            settle { field(root, R.id.stateShippingField).text == "Ontario" }

            type(root, R.id.streetShippingField, "100 Queen Street West")
            type(root, R.id.cityShippingField, "Toronto")
            type(root, R.id.zipCodeShippingField, "M5H 2N2")
            Screens.tap(root, "Save Address")
            // Save finishes the activity with RESULT_OK only when the form passes its checks.
            settle { activity.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        }
        // The full name is stored split at the space into first and last name, and the country is
        // stored both as its code and as its name.
        val shipping = CheckoutRepository.shippingAddressLiveData.value!!
        assertEquals(listOf("Demo", "Shopper", "100 Queen Street West", "Toronto", "Ontario", "M5H 2N2", "CA", "Canada"),
            with(shipping) { listOf(firstName, lastName, address1, city, province, zip, countryCode, country) })

        Screens.launch(BillingAddressActivity::class.java).use { controller ->
            Screens.tap(controller.get().window.decorView, "Same as shipping address")
            settle { controller.get().isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
        }
        assertEquals(shipping, CheckoutRepository.billingAddressLiveData.value)
    }

    @Test
    fun aStreetSuggestionFillsTheAddressFromGeocoding() {
        Screens.launch(ShippingAddressActivity::class.java).use { controller ->
            val root = controller.get().window.decorView
            // A partial street asks for suggestions, and the test waits for exactly one row in the
            // autocomplete adapter.
            type(root, R.id.streetShippingField, "120 Mercer")
            val street = field(root, R.id.streetShippingField).binding.input
            settle { street.adapter.count == 1 }
            street.onItemClickListener!!.onItemClick(null, null, 0, 0) // the suggestion tapped
            // Choosing the suggestion geocodes it; the wait is on the city, after which street,
            // state, zip and country must match the place found.
            settle { field(root, R.id.cityShippingField).text == "New York" }
            assertEquals(listOf("120 Mercer St", "New York", "10012", "US"),
                listOf(R.id.streetShippingField, R.id.stateShippingField, R.id.zipCodeShippingField, R.id.countryShippingField)
                    .map { field(root, it).text })
        }
    }

    @Test
    fun emptyOrInvalidFieldsAreRefusedWithTheirMessage() {
        // Each call opens a fresh form, fills email, name and street, and expects the given
        // message with the activity left open; the cases are an empty email, an email without a
        // domain suffix, and a one-word name that leaves no last name.
        fun refused(email: String, name: String, message: String) =
            Screens.launch(ShippingAddressActivity::class.java).use { controller ->
                val root = controller.get().window.decorView
                type(root, R.id.emailShippingField, email)
                type(root, R.id.fullNameShippingField, name)
                type(root, R.id.streetShippingField, "120 Mercer Street")
                Screens.tap(root, "Save Address")
                settle { find(root, message) != null }
                assertFalse(controller.get().isFinishing)
            }
        refused("", "Demo Shopper", "Please enter your email.")
        refused("demo@belvirex", "Demo Shopper", "Please enter a valid email.")
        refused("demo@belvirex.test", "Demo", "Please enter your last name.")
        // No refused save may reach the checkout.
        assertNull(CheckoutRepository.shippingAddressLiveData.value)
    }

    @Test
    fun aSubscriptionGetsANewDeliveryAddressAndAnAddressIsEdited() {
        val create = Intent().putExtra("subscription_id", 27001)
        // The create form is opened for the subscription id given as an extra, and here only the
        // name and address fields are filled.
        Screens.launch(CreateSubscriptionAddressActivity::class.java, create).use { controller ->
            val activity = controller.get()
            val root = activity.window.decorView
            type(root, R.id.fullNameShippingField, "Demo Shopper")
            type(root, R.id.streetShippingField, "330 Newbury Street")
            type(root, R.id.cityShippingField, "Boston")
            type(root, R.id.zipCodeShippingField, "02115")
            // The state is typed in directly, without the province picker.
            type(root, R.id.stateShippingField, "Massachusetts")
            Screens.tap(root, "Save Address")
            settle { activity.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        }

        val edit = Intent().putExtra("address_id", "310001")
        Screens.launch(EditSubscriptionAddressActivity::class.java, edit).use { controller ->
            val activity = controller.get()
            val root = activity.window.decorView
            // The edit form loads the stored address first; waiting for both the loaded street and
            // the Save Changes button keeps that load from replacing what is typed next.
            settle { field(root, R.id.streetShippingField).text == "120 Mercer Street" && find(root, "Save Changes") != null }
            type(root, R.id.streetShippingField, "215 Bedford Avenue")
            type(root, R.id.cityShippingField, "Brooklyn")
            type(root, R.id.zipCodeShippingField, "11211")
            Screens.tap(root, "Save Changes")
            settle { activity.isFinishing }
        }
        // The address is read back from the repository, so the check covers what was saved and not
        // only what the form showed.
        val edited = runBlocking { SubscriptionsRepository.getAddress("310001") }!!
        assertEquals(listOf("215 Bedford Avenue", "Brooklyn", "11211"), listOf(edited.address1, edited.city, edited.zip))
    }

    /**
     * Returns the first view of type V, with parents before children, or null.
     */
    private inline fun <reified V : View> find(root: View): V? = views(root).filterIsInstance<V>().firstOrNull()

    /**
     * Flattens the tree depth-first with each parent ahead of its children; a root with two leaf
     * children gives three views, root first.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * The !! fails the test at once when the id is not in the layout.
     */
    private fun field(root: View, id: Int): ShippingFieldView = root.findViewById(id)!!

    /**
     * setText runs the input's text watchers, as typing would.
     */
    private fun type(root: View, id: Int, text: String) = field(root, id).binding.input.setText(text)

    /** A tap on a field that opens a picker (its click listener ignores taps too close together). */
    private fun tap(view: View) {
        // Moving the clock one second makes the click count as a new tap; idle then runs what the
        // click posted.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun settle(condition: () -> Boolean) = Screens.waitUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); condition()
    }

    /**
     * Keeps the value from the poll that ended the wait, so the value is produced once per poll
     * and not again afterwards.
     */
    private fun <T : Any> settleFor(value: () -> T?): T {
        var found: T? = null
        settle { found = value(); found != null }
        return found!!
    }
}
