package co.belvirex.app.testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import co.belvirex.stubs.StandIns
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Test helpers: the stand-ins, screens started as the app starts them, and waiting for their network answers. */
object Screens {

    init {
        StandIns.startAll()
    }

    /**
     * Starts [activityClass] with [intent] (created, started, resumed, visible); what the screen opens by itself on
     * starting (e.g. the SMS opt-in offer) is left out of [nextStarted].
     */
    fun <A : Activity> launch(activityClass: Class<A>, intent: Intent = Intent()): ActivityController<A> =
        Robolectric.buildActivity(activityClass, intent.setClassName(ApplicationProvider.getApplicationContext(), activityClass.name))
            .setup().also { while (nextStarted() != null) Unit }

    /** Runs the main looper (and lets background work answer) until [condition] holds; fails after [timeoutMs]. */
    fun waitUntil(timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("timed out waiting", System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }

    /** The texts shown under [view]. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The shown view with [text]. */
    fun find(root: View, text: String): View? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /** Taps the view showing [text] (or its nearest clickable parent), as a user would after the screen settled. */
    fun tap(root: View, text: String) {
        var view: View? = find(root, text) ?: throw AssertionError("no \"$text\" on screen: ${texts(root)}")
        while (view != null && !view.isClickable) view = view.parent as? View
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The next activity the app started. */
    fun nextStarted(): Intent? = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
}
