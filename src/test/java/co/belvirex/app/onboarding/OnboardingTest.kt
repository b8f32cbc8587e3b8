/*
 * Starts the main screen as the launcher does, with the shopper signed out, and follows the
 * onboarding screen it starts. The onboarding intent is launched twice. The first run checks its
 * texts, its background image and what follows sign-up, cancel and sign-in. The second checks
 * skipping. A successful sign-in or a skip must start the main screen and finish the onboarding.
 */
package co.belvirex.app.onboarding

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.MainActivity
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationActivity
import co.belvirex.app.testing.Screens
import co.belvirex.app.testing.Screens.texts
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import com.bumptech.glide.R as GlideR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import co.belvirex.app.utils.repositories.user.UserRepository
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The onboarding that a signed-out shopper starting the app sees: the settings' background, sign-in and skip. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    /**
     * Signing out first is what makes the launch show onboarding.
     */
    @Before
    fun signedOut() = runBlocking { UserRepository.signOut() }

    @Test
    fun signedOutLaunchShowsOnboardingThatLeadsToSignInAndToTheMainScreen() {
        val context = ApplicationProvider.getApplicationContext<BelvirexBaseApplication>()
        // The category is added so the intent matches a launch from the home screen.
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!.addCategory(Intent.CATEGORY_LAUNCHER)
        // setup takes the main screen through create, start and resume; the onboarding intent it
        // starts is read right after.
        Robolectric.buildActivity(MainActivity::class.java, launcher).setup().use {
            val onboarding = Screens.nextStarted()!!
            assertEquals(OnboardingActivity::class.java.name, onboarding.component?.className)

            Screens.launch(OnboardingActivity::class.java, onboarding).use { controller ->
                val activity = controller.get()
                val root = activity.window.decorView
                assertTrue(texts(root).containsAll(listOf("Sign in", "Create account", "Skip for now")))
                // Glide keeps its request as a tag on the target view, and the request's text
                // names the model URL being loaded.
                val background = root.findViewById<android.view.View>(co.belvirex.app.R.id.imageView)!!.getTag(GlideR.id.glide_custom_view_target_tag)
                assertTrue(background.toString().contains("model=https://cdn.example.com/belvirex/onboarding/background.jpg"))

                Screens.tap(root, "Create account")
                val signUp = Screens.nextStarted()!!
                assertEquals(UserAuthenticationActivity::class.java.name, signUp.component?.className)
                // "Create account" opens the auth screen in sign-up mode.
                assertTrue(signUp.getBooleanExtra(UserAuthenticationNavigator.EXTRA_IS_SIGN_UP, false))

                // A cancelled sign-up must start nothing and leave onboarding where it was.
                shadowOf(activity).receiveResult(signUp, Activity.RESULT_CANCELED, null)
                assertEquals(null, Screens.nextStarted())

                Screens.tap(root, "Sign in")
                // The sign-in intent is answered with RESULT_OK and an empty Intent; onboarding
                // must then start the main screen and finish.
                shadowOf(activity).receiveResult(Screens.nextStarted()!!, Activity.RESULT_OK, Intent())
                assertEquals(MainActivity::class.java.name, screenOf(Screens.nextStarted()!!))
                assertTrue(activity.isFinishing)
            }
            // A fresh onboarding from the same intent, since the first one has finished.
            Screens.launch(OnboardingActivity::class.java, onboarding).use { controller ->
                Screens.tap(controller.get().window.decorView, "Skip for now")
                assertEquals(MainActivity::class.java.name, screenOf(Screens.nextStarted()!!))
                assertTrue(controller.get().isFinishing)
            }
        }
    }

    /** The activity that answers [intent] (the app opens the main screen by its manifest action). */
    private fun screenOf(intent: Intent): String? =
        ApplicationProvider.getApplicationContext<BelvirexBaseApplication>().packageManager.resolveActivity(intent, 0)?.activityInfo?.name
}
