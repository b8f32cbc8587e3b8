/*
 * Exercises the SMS opt-in that the main screen starts: the country choice and sign-up text, the
 * apology for unlisted countries with its copyable coupon, and the offer being held back after it
 * is closed. Each test gets the opt-in intent by setting up MainActivity and popping the activity
 * it started. It then runs that intent on its own controller. The opt-in flag and close date live
 * in PreferencesHelper, which persists across tests, so both are reset before and after each one.
 */
package co.belvirex.app.smsoptin

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.MainActivity
import co.belvirex.app.testing.Screens
import co.belvirex.app.testing.Screens.texts
import co.belvirex.app.utils.helpers.PreferencesHelper
import android.content.ClipboardManager
import org.joda.time.LocalDateTime
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The SMS opt-in that the main screen offers: the settings' Attentive countries, signing up by SMS, the apology screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class SmsOptInTest {

    @Before
    @After // the preferences outlive a test
    fun notYetOptedIn() {
        // Both values need clearing, because either one can stop the main screen from offering the
        // opt-in.
        PreferencesHelper.getInstance().setHasAlreadyOptedInToSMS(false)
        PreferencesHelper.getInstance().setSmsOptInCloseDate(null)
    }

    private val app get() = ApplicationProvider.getApplicationContext<BelvirexBaseApplication>()

    /**
     * Resolves the intent through the package manager and yields the target activity's class name,
     * or null when nothing resolves.
     */
    private fun screenOf(intent: Intent): String? = app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name

    /** The opt-in screen as the main screen opens it. */
    private fun offeredOptIn(): Intent {
        // setup drives MainActivity through creation and resume, where it starts the opt-in, and
        // close then tears it down.
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().close()
        return Screens.nextStarted()!!.also { assertEquals(SmsOptInActivity::class.java.name, screenOf(it)) }
    }

    @Test
    fun mainScreenOffersTheOptInAndSigningUpTextsTheCountrysNumber() {
        Screens.launch(SmsOptInActivity::class.java, offeredOptIn()).use { controller ->
            val root = controller.get().window.decorView
            // Uses this file's find, which returns a Boolean.
            Screens.waitUntil { find(root, "Sign up for texts") }
            assertTrue(texts(root).containsAll(listOf("Text Club", "Get 15% off your next order", "Select your country", "USA", "CAN", "My country isn't listed")))
            assertTrue(texts(root).any { it.startsWith("By signing up you agree") && it.contains("120 Mercer Street") })

            // The selected country decides which number the sign-up text goes to.
            Screens.tap(root, "CAN")
            Screens.tap(root, "Sign up for texts")
            val sms = Screens.nextStarted()!!
            assertEquals(Intent.ACTION_SENDTO, sms.action)
            assertEquals("smsto:+15550100201", sms.dataString)
            assertEquals("Send this text to join Belvirex Text Club: JOIN", sms.getStringExtra("sms_body"))
            // Sending counts as opting in, and the opt-in screen closes itself.
            assertTrue(PreferencesHelper.getInstance().hasAlreadyOptedInToSMS() && controller.get().isFinishing)
        }
    }

    @Test
    fun aCountryNotListedShowsTheApologyWithItsCouponAndLeadsToShopping() {
        Screens.launch(SmsOptInActivity::class.java, offeredOptIn()).use { controller ->
            val root = controller.get().window.decorView
            Screens.waitUntil { find(root, "My country isn't listed") }
            Screens.tap(root, "My country isn't listed")
            assertTrue(texts(root).containsAll(listOf("Not available in your country yet", "TEXTCLUB15", "Start shopping")))

            // Tapping the coupon copies it to the clipboard.
            Screens.tap(root, "TEXTCLUB15")
            val clipboard = app.getSystemService(ClipboardManager::class.java)
            assertEquals("TEXTCLUB15", clipboard!!.primaryClip!!.getItemAt(0).text.toString())
            Screens.tap(root, "Start shopping")
            // Start shopping leads back to the main screen.
            assertEquals(MainActivity::class.java.name, screenOf(Screens.nextStarted()!!))
        }
    }

    @Test
    fun closingKeepsTheOfferAwayForTheSettingsFrequency() {
        Screens.launch(SmsOptInActivity::class.java, offeredOptIn()).use { controller ->
            val root = controller.get().window.decorView
            Screens.waitUntil { find(root, "Sign up for texts") }
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            // Closing through this button records when the offer was dismissed.
            root.findViewById<View>(R.id.sms_optin_close)!!.performClick()
            assertTrue(controller.get().isFinishing)
        }
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().close()
        // Right after closing, a fresh main screen starts nothing.
        assertNull(Screens.nextStarted())
        // Backdates the close by eight days in the ISO text form that LocalDateTime produces.
        PreferencesHelper.getInstance().setSmsOptInCloseDate(LocalDateTime.now().minusDays(8).toString())
        // offeredOptIn asserts that the opt-in is offered again, so the hold lasts less than eight
        // days.
        offeredOptIn()
    }

    /**
     * Turns the lookup into a Boolean so that it can serve directly as a waitUntil condition.
     */
    private fun find(root: View, text: String) = Screens.find(root, text) != null
}
