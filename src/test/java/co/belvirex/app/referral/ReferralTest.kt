/*
 * Exercises the referral screen reached from the account menu while a shopper is signed in: its
 * offer and image, the shared invite link, and texts sent one by one to contacts chosen from a
 * device contacts provider registered under the contacts authority. Setup registers that provider
 * and signs in, and teardown signs out. Each test reaches the screen through referralScreen, which
 * captures the intent the main screen starts and relaunches it on its own controller. Screens
 * carry the steps out: they tap by label, wait for conditions, and pop started intents in order.
 * Contacts permission is granted before the screen opens, or a denial is delivered by hand.
 */
package co.belvirex.app.referral

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import androidx.appcompat.app.AlertDialog
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.view.View
import android.provider.ContactsContract
import androidx.test.core.app.ApplicationProvider
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.MainActivity
import co.belvirex.app.testing.Screens
import co.belvirex.app.testing.Screens.find
import co.belvirex.app.testing.Screens.texts
import co.belvirex.app.utils.repositories.user.UserRepository
import com.bumptech.glide.R as GlideR
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The referral screen of the account menu: the Talkable offer, the invite with the shopper's link, and texts to chosen contacts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class ReferralTest {

    /** The device's contacts provider: phone numbers and emails of three contacts (one of them without a number). */
    class DeviceContacts : ContentProvider() {
        /**
         * Each row holds contact id, display name, data kind and value. They are deliberately out
         * of alphabetical order, so the sorted list checked in the first test proves that the
         * screen sorts. The third contact has only an email, so it must never reach the phone
         * list.
         */
        private val rows = listOf(
            arrayOf("2", "Ben Cole", "phone", "+1 555 0102"),
            arrayOf("1", "Ava Hart", "phone", "+1 555 0101"),
            arrayOf("1", "Ava Hart", "email", "ava.hart@example.com"),
            arrayOf("3", "Zoe Mail", "email", "zoe@example.com")
        )

        /**
         * Answers both contact queries from the same rows: the phone content URI selects phone
         * rows, and any other URI selects email rows.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
            val kind = if (uri == ContactsContract.CommonDataKinds.Phone.CONTENT_URI) "phone" else "email"
            // Each row is trimmed to id, name and value, so the caller must request exactly three
            // columns. MatrixCursor rejects a row whose length differs from the projection, and a
            // null projection fails on the non-null assertion.
            return MatrixCursor(projection!!).apply { rows.filter { it[2] == kind }.forEach { addRow(arrayOf(it[0], it[1], it[3])) } }
        }

        /**
         * Returning true marks the provider as loaded. The remaining members give nothing back and
         * write nothing, because the screen only reads.
         */
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /**
     * The application context, looked up again on every access, which the grant and check calls of
     * the Robolectric shadow act on.
     */
    private val app get() = ApplicationProvider.getApplicationContext<BelvirexBaseApplication>()

    @Before
    fun signedInWithContacts() = runBlocking {
        // Registers DeviceContacts under the real contacts authority, so every resolver query for
        // phones or emails in these tests reaches the rows above.
        Robolectric.setupContentProvider(DeviceContacts::class.java, ContactsContract.AUTHORITY)
        // Any access to the Screens object runs its initializer, which guarantees that it has
        // finished before signIn.
        Screens.hashCode() // the stand-ins run before signing in
        UserRepository.signIn("demo@belvirex.test", "belvirex123")
        // Makes the runBlocking block yield Unit, so the expression-bodied @Before method returns
        // void as JUnit 4 requires.
        Unit
    }

    @After
    fun signOut() = runBlocking { UserRepository.signOut() }

    /** The referral screen as the account menu's "Share with Friends" opens it, showing its offer. */
    private fun referralScreen(): ActivityController<ReferralActivity> {
        // The main screen's controller is closed when use ends, and only the intent it started is
        // carried out.
        val opened = Screens.launch(MainActivity::class.java).use { controller ->
            val root = controller.get().window.decorView
            Screens.tap(root, "Account")
            // The account menu is drawn with Compose, so its entries appear only after a later
            // frame and are matched with the compose helpers.
            Screens.waitUntil { Screens.composeTexts(root).contains("Share with Friends") }
            Screens.composeTap(root, "Share with Friends")
            Screens.nextStarted()!!
        }
        // Fails early if the menu entry led anywhere other than the referral screen.
        assertEquals(ReferralActivity::class.java.name, opened.component?.className)
        // Waits for the offer text, because the screen fills it in after launch rather than in
        // onCreate.
        return Screens.launch(ReferralActivity::class.java, opened).also { controller ->
            Screens.waitUntil { find(controller.get().window.decorView, OFFER) != null }
        }
    }

    @Test
    fun shareWithFriendsInvitesWithTheReferralLinkAndTextsEachChosenContact() {
        // Granted before the screen opens, so choosing contacts lists them at once instead of
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        referralScreen().use { controller ->
            val root = controller.get().window.decorView
            assertTrue(texts(root).containsAll(listOf("Refer a friend", "Share invite link", "Choose from contacts")))
            // Glide keeps its request target in this view tag, and the target's text names the
            // model URL it loads.
            val image = root.findViewById<View>(R.id.contact_sharing_image)!!.getTag(GlideR.id.glide_custom_view_target_tag)
            assertTrue(image.toString().contains("model=https://cdn.example.com/belvirex/referral/share.jpg"))

            Screens.tap(root, "Share invite link") // signed in: the shopper's own link, without asking for an email
            assertEquals(null, ShadowDialog.getLatestDialog())
            // The first started intent is a chooser, and the actual send intent sits inside it
            // under EXTRA_INTENT.
            val invite = Screens.nextStarted()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, invite.action)
            // The shared text is the message, a single space, then the shopper's link.
            assertEquals("$SHARE_MESSAGE $LINK", invite.getStringExtra(Intent.EXTRA_TEXT))

            Screens.tap(root, "Choose from contacts")
            Screens.waitUntil { find(root, "Ben Cole") != null }
            // The section letters come before each group, every name is followed by its number,
            // and the email-only contact is missing.
            assertEquals(listOf("A", "Ava Hart", "+1 555 0101", "B", "Ben Cole", "+1 555 0102"), texts(root).filter { it.isNotEmpty() && it != "Refer a friend" })

            Screens.tap(root, "Ava Hart")
            Screens.tap(root, "Ben Cole")
            // The button label counts the selection: two picked contacts give "Send to 2
            // contacts", and one gives the singular form.
            Screens.tap(root, "Send to 2 contacts")
            // Only one text is started at a time, each to a smsto: URI for one number carrying the
            // same body. The next text starts only after the screen resumes.
            for (phone in listOf("+1 555 0101", "+1 555 0102")) {
                val sms = Screens.nextStarted()!!
                assertEquals(Uri.parse("smsto:$phone"), sms.data)
                assertEquals("$SHARE_MESSAGE $LINK", sms.getStringExtra("sms_body"))
                controller.pause().resume() // back from the SMS app: the next message
                // Runs the work that resume posts to the main looper, which starts the following
                // text or, after the last one, shows the dialog.
                shadowOf(Looper.getMainLooper()).idle()
            }
            Screens.waitUntil { ShadowDialog.getLatestDialog()?.let { "Invites sent" in texts(it.window!!.decorView) } == true }
            // No third text follows two selected contacts.
            assertEquals(null, Screens.nextStarted())
            val sent = ShadowDialog.getLatestDialog()
            sent.dismiss()
            controller.pause().resume() // the shopper leaves and comes back: the invites are not announced again
            shadowOf(Looper.getMainLooper()).idle()
            // The same dialog object is still the latest, so resuming again created no second
            // announcement.
            assertSame(sent, ShadowDialog.getLatestDialog())
        }
    }

    @Test
    fun refusedContactsExplainWhyAndFallBackToTheInvite() {
        // No permission is granted here, so choosing contacts has to ask for it.
        referralScreen().use { controller ->
            val activity = controller.get()
            Screens.tap(activity.window.decorView, "Choose from contacts")
            Screens.waitUntil { shadowOf(activity).lastRequestedPermission != null }
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.READ_CONTACTS), request.requestedPermissions.toList())
            // Reports a denial straight to the activity, just as the system would after its
            // dialog.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            Screens.nextStarted() // the system's permission dialog, answered above

            Screens.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            val rationale = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(texts(rationale.window!!.decorView).contains("Allow access to your contacts to choose the friends you want to send your offer to."))
            // The rationale's negative button falls back to the plain invite rather than asking
            // again.
            rationale.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
            // Peeks so that the intent stays queued for the nextStarted call below.
            Screens.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
            assertEquals(Intent.ACTION_SEND, Screens.nextStarted()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        }
    }

    @Test
    fun withoutAnSmsAppTheShopperIsToldAndNoInviteIsClaimed() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        referralScreen().use { controller ->
            val root = controller.get().window.decorView
            Screens.tap(root, "Choose from contacts")
            Screens.waitUntil { find(root, "Ava Hart") != null }
            Screens.tap(root, "Ava Hart")
            // With this check on, Robolectric throws ActivityNotFoundException for any intent that
            // no activity resolves, which here means the smsto: text.
            shadowOf(app).checkActivities(true) // no app answers smsto:
            Screens.tap(root, "Send to 1 contact")
            assertEquals("No app on this device can send text messages.", ShadowToast.getTextOfLatestToast())

            controller.pause().resume()
            shadowOf(Looper.getMainLooper()).idle()
            // The == true form also passes when no dialog exists at all, and passes when a dialog
            // exists but is not the sent notice.
            assertFalse(ShadowDialog.getLatestDialog()?.let { it.isShowing && "Invites sent" in texts(it.window!!.decorView) } == true)
        }
    }

    private companion object {
        /**
         * The dollar sign is escaped so that Kotlin keeps it literal instead of reading a
         * template.
         */
        const val OFFER = "Give your friends 20% off their first order and get \$20 when they shop."
        const val SHARE_MESSAGE = "Shop Belvirex with 20% off your first order:"
        const val LINK = "https://belvirex.talkable.com/x/DEMO20"
    }
}
