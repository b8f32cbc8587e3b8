/*
 * Robolectric tests drive the main screen's account tab through its Compose nodes and dialogs,
 * checking sign-in, sign-up, password reset, the signed-in account menu, recently viewed products,
 * sign-out, account deletion and the data-sharing opt-out. Most tests go through accountTab. It
 * launches the main activity, taps Account, waits until either the signed-out form or a greeting
 * shows, and then hands the window's root view to the test body. The session lives in
 * UserRepository, and signOut clears it before and after every test. Tests that need a customer
 * sign in or create one before launching, so the tab opens on the account page.
 */
package co.belvirex.app.account

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import co.belvirex.app.MainActivity
import co.belvirex.app.account.modules.myAccount.MyAccountViewModel
import co.belvirex.app.cart.modules.addfavoritetocart.AddFavoriteToCartActivity
import co.belvirex.app.order.MyOrdersActivity
import co.belvirex.app.productdetails.modules.details.ProductDetailsActivity
import co.belvirex.app.testing.Screens
import co.belvirex.app.testing.Screens.composeTap
import co.belvirex.app.testing.Screens.composeTexts
import co.belvirex.app.testing.Screens.composeType
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.navigation.GenericNavigator
import co.belvirex.app.utils.repositories.recentlyviewed.RecentlyViewedRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.multiplatform.models.appconfig.Destination
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The account tab: sign in, sign up, forgot password, and the signed-in customer's account page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class AccountTest {

    /** The session is kept by singletons that outlive a test: each test starts and ends signed out. */
    @Before
    @After
    fun signOut() = Screens.let { runBlocking { UserRepository.signOut() } }

    @Test
    fun accountTabSignsInWithEmailAndPasswordAndShowsMyAccount() {
        // The tab starts on the signed-out form, whose labels are checked before anything is
        // typed.
        accountTab { root ->
            assertTrue(composeTexts(root).containsAll(listOf("Email", "Password", "Log In", "Forgot password?", "Create one")))
            composeType(root, "Email", "demo@belvirex.test")
            composeType(root, "Password", "belvirex123")
            composeTap(root, "Log In")
            // Sign-in finishes after the tap returns, so the test polls until the greeting
            // replaces the form.
            Screens.waitUntil { composeTexts(root).contains("Hi, Demo") }
            assertTrue(composeTexts(root).containsAll(listOf("My Account", "My Orders", "Recently Viewed", "Delete account")))
            // The repository, and not only the screen, must hold the signed-in email.
            assertEquals("demo@belvirex.test", UserRepository.getUserEmail())
        }
    }

    @Test
    fun signInRefusesEmptyOrMalformedFieldsAndAWrongPassword() {
        // Each refusal taps the button with the fields as they stand and closes the message, so
        // the checks run in order on one form: empty fields, an email without a domain suffix, an
        // empty password, then a password the sign-in call rejects.
        accountTab { root ->
            assertEquals("Please enter a valid email address.", refusal(root))
            composeType(root, "Email", "demo@belvirex")
            composeType(root, "Password", "belvirex123")
            assertEquals("Please enter a valid email address.", refusal(root))
            composeType(root, "Email", "demo@belvirex.test")
            composeType(root, "Password", "")
            assertEquals("Please enter your password.", refusal(root))
            composeType(root, "Password", "wrong-password")
            // Only this case gets past the form's own checks; the message comes back from the
            // sign-in call.
            assertEquals("Unidentified customer", refusal(root))
            // No refused attempt may leave a session behind.
            assertFalse(UserRepository.isUserLoggedIn())
        }
    }

    @Test
    fun signUpCreatesTheAccountAndSignsIn() {
        // nanoTime makes the address differ on every run, so sign-up never meets an account made
        // by an earlier run.
        val email = "nina.${System.nanoTime()}@belvirex.test"
        accountTab { root ->
            composeTap(root, "Create one")
            composeType(root, "First name", "Nina")
            composeType(root, "Last name", "Novak")
            composeType(root, "Email", email)
            composeType(root, "Password", "secret123")
            composeTap(root, "Create Account")
            // A successful sign-up also signs in, which the greeting with the new first name
            // shows.
            Screens.waitUntil { composeTexts(root).contains("Hi, Nina") }
            assertEquals(email, UserRepository.getUserEmail())
        }
    }

    @Test
    fun signUpRefusesMissingNamesAndATakenEmail() {
        accountTab { root ->
            composeTap(root, "Create one")
            composeType(root, "Email", "demo@belvirex.test")
            composeType(root, "Password", "secret123")
            // Email and password are valid here, so the first refusal is the missing first name;
            // names are checked before the email is known to be taken.
            assertEquals("Please enter your first name.", refusal(root, "Create Account"))
            composeType(root, "First name", "Demo")
            assertEquals("Please enter your last name.", refusal(root, "Create Account"))
            composeType(root, "Last name", "Again")
            // With both names filled, only the existing account's email is left to refuse, and
            // that message comes from the sign-up call.
            assertEquals("Email has already been taken", refusal(root, "Create Account"))
            assertFalse(UserRepository.isUserLoggedIn())
        }
    }

    @Test
    fun forgotPasswordSendsTheResetLink() {
        accountTab { root ->
            composeTap(root, "Forgot password?")
            // The reset prompt is a View dialog rather than Compose, so its texts are read with
            // Screens.texts and its input is found with editText.
            val dialog = ShadowDialog.getLatestDialog().window!!.decorView
            assertTrue(Screens.texts(dialog).contains("Enter your email and we'll send you a link to reset your password."))
            editText(dialog)!!.setText("demo@belvirex.test")
            Screens.tap(dialog, "Send reset link")
            // The confirmation shows in a separate message dialog, which message finds as the
            // latest dialog still showing.
            Screens.waitUntil { message() == "If an account exists for this email, we've sent you a link to reset your password." }
        }
    }

    @Test
    fun myAccountMenuOfTheStoresAccountPageOpensOrdersSubscriptionsAndFavorites() {
        // Signing in before launch makes the tab open straight on the account page.
        signInDemo()
        Screens.launch(MainActivity::class.java).use { controller ->
            val root = controller.get().window.decorView
            Screens.tap(root, "Account")
            Screens.waitUntil { composeTexts(root).contains("Hi, Demo") }
            assertTrue(composeTexts(root).containsAll(listOf("My Orders", "Share with Friends", "My Favorites", "Notifications",
                "Find a store", "Manage Subscriptions")))
            composeTap(root, "My Orders")
            // Each menu tap is checked against the next intent Screens.nextStarted hands back.
            assertEquals(MyOrdersActivity::class.java.name, Screens.nextStarted()!!.component?.className)
            composeTap(root, "Manage Subscriptions")
            // Subscriptions open a web page, so the intent carries a URL rather than an activity
            // class.
            assertEquals("https://belvirex.example.com/account", Screens.nextStarted()!!.dataString)

            composeTap(root, "My Favorites")
            // The favourites entry is routed through the main screen; delivering its intent back
            // with newIntent makes the main screen start the favourites screen.
            controller.newIntent(Screens.nextStarted()!!) // the main screen opens the favourites route
            val favourites = Screens.nextStarted()!!
            // The intent is resolved through the package manager, which also covers an intent that
            // names no class.
            assertEquals(AddFavoriteToCartActivity::class.java.name, controller.get().packageManager.resolveActivity(favourites, 0)!!.activityInfo.name)
            Screens.launch(AddFavoriteToCartActivity::class.java, favourites).use { screen ->
                Screens.waitUntil {
                    // Each poll idles the looper 100 ms so the screen's loads and delayed posts
                    // run before the check.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                    Screens.find(screen.get().window.decorView, "Silk Slip Dress") != null
                }
            }
        }
    }

    @Test
    fun withoutTheStoresAccountPageTheMenuOffersSubscriptionsOnTheWeb() {
        // With no pages repository the view model falls back to its default options, in which
        // Manage Subscriptions must be a web destination.
        val options = MyAccountViewModel(pagesRepository = null).getDefaultAccountOptions()
        val subscriptions = options.single { it.title == "Manage Subscriptions" }.destination!!
        assertEquals(Destination(Destination.Type.WEB, "https://belvirex.example.com/account"), subscriptions)
    }

    @Test
    fun recentlyViewedProductsAreListedAndOpenTheirPage() {
        signInDemo()
        // Two products are recorded as viewed before launch, so the account page lists them when
        // it opens.
        RecentlyViewedRepository.recordView("1001", "2001")
        accountTab { root ->
            Screens.waitUntil { composeTexts(root).contains("Linen Wrap Dress") }
            composeTap(root, "Linen Wrap Dress")
            assertEquals(ProductDetailsActivity::class.java.name, Screens.nextStarted()!!.component?.className)
        }
    }

    @Test
    fun signOutFromMyAccountShowsSignInAgain() {
        signInDemo()
        accountTab { root ->
            Screens.waitUntil { composeTexts(root).contains("Hi, Demo") }
            // the toolbar's end action (an icon without a label) signs out
            val toolbarActions = Screens.composeNodes(root).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            // The topmost clickable nodes form the toolbar; among them the one with the largest
            // left edge is the end action.
            val top = toolbarActions.minOf { it.boundsInRoot.top }
            toolbarActions.filter { it.boundsInRoot.top == top }.maxBy { it.boundsInRoot.left }
                .config[SemanticsActions.OnClick].action!!.invoke()
            // The form's link showing again means the sign-in page replaced the account page.
            Screens.waitUntil { composeTexts(root).contains("Forgot password?") }
            assertFalse(UserRepository.isUserLoggedIn())
        }
    }

    @Test
    fun deleteAccountAfterConfirmationSignsOut() {
        // A fresh account is made and signed in, so deleting it never removes the shared demo
        // customer.
        Screens.let { runBlocking { UserRepository.createAccount("del.${System.nanoTime()}@belvirex.test", "secret123", "Dana", "Leaving", false) } }
        accountTab { root ->
            Screens.waitUntil { composeTexts(root).contains("Hi, Dana") }
            // The first tap asks for confirmation; the second tap, on the same label, hits the
            // prompt's confirm button, which is part of the same Compose tree.
            composeTap(root, "Delete account")
            assertTrue(composeTexts(root).contains("Are you sure you want to delete your account?"))
            composeTap(root, "Delete account")
            Screens.waitUntil { composeTexts(root).contains("Forgot password?") }
            assertFalse(UserRepository.isUserLoggedIn())
        }
    }

    @Test
    fun dataOptOutFromTheSignInPageIsSaved() {
        accountTab { root ->
            composeTap(root, "Data sharing")
            val page = Screens.nextStarted()!!
            // The link opens a route of the main screen, carried as an extra rather than as an
            // activity class.
            assertEquals("data-opt-out", page.getStringExtra(GenericNavigator.EXTRA_DESTINATION_ROUTE))
            Screens.launch(MainActivity::class.java, Intent(page)).use { controller ->
                val optOut = controller.get().window.decorView
                Screens.waitUntil { composeTexts(optOut).contains("Your data choices") }
                // The opt-out control is found by its content description because it shows no text
                // of its own.
                Screens.composeNodes(optOut).first { "Don't share my data with third parties" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
                    .config[SemanticsActions.OnClick].action!!.invoke()
                // The choice is saved after the click returns, so the test waits until the
                // preferences report it.
                Screens.waitUntil { PreferencesHelper.getInstance().isOptedOutOfThirdPartyTracking() }
            }
        }
    }

    /**
     * Touching Screens first initialises that object before the repository call, which runs
     * synchronously.
     */
    private fun signInDemo() = Screens.let { runBlocking { UserRepository.signIn("demo@belvirex.test", "belvirex123") } }

    /** The main screen's account tab, signed-out or signed-in as the test set it up. */
    private fun accountTab(test: (View) -> Unit) {
        Screens.launch(MainActivity::class.java).use { controller ->
            val root = controller.get().window.decorView
            Screens.tap(root, "Account")
            // Either starting state counts as settled, so the same helper serves signed-out and
            // signed-in tests.
            Screens.waitUntil { composeTexts(root).any { it == "Forgot password?" || it.startsWith("Hi, ") } }
            test(root)
        }
    }

    /** Taps [button] ("Log In") and returns the message the refusal shows (the message dialog is closed). */
    private fun refusal(root: View, button: String = "Log In"): String {
        composeTap(root, button)
        // The message dialog appears only after the check or call finishes, hence the wait.
        Screens.waitUntil { message() != null }
        val message = message()!!
        // Closing the dialog matters: message reads only a showing dialog, so the next refusal
        // would otherwise see this message.
        composeTap(ShadowDialog.getLatestDialog().window!!.decorView, "OK")
        return message
    }

    /** The message of the shown message dialog, if one shows. */
    private fun message(): String? = ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing)
        ?.let { composeTexts(it.window!!.decorView).singleOrNull { text -> text != "OK" } }

    /**
     * Depth-first search in child order that returns the first EditText, or null when the tree has
     * none.
     */
    private fun editText(view: View): EditText? = view as? EditText
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { editText(group.getChildAt(it)) } }
}
