package co.belvirex.app.testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.stubs.StandIns
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
        // Wall-clock time, not the shadow clock, because background threads run in real time.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Idling before the check lets work that is already queued satisfy the condition
            // without a sleep.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // Checked after the condition, so a condition met right at the deadline still passes.
            assertTrue("timed out waiting", System.currentTimeMillis() < end)
            // The sleep gives background threads time to post their answers to the main looper.
            Thread.sleep(50)
        }
    }

    /** Signs the shopper out off the main thread, so that the app's work still queued on it can finish meanwhile. */
    fun signOut() {
        val done = CoroutineScope(Dispatchers.IO).launch { UserRepository.signOut() }
        waitUntil { done.isCompleted }
    }

    /** The texts shown under [view]. */
    fun texts(view: View): List<String> = when {
        // Both INVISIBLE and GONE hide a view, and the check at each level skips hidden subtrees.
        view.visibility != View.VISIBLE -> emptyList()
        // A TextView's children are not visited; buttons and fields are TextViews, so their texts
        // count.
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The shown view with [text]. */
    fun find(root: View, text: String): View? = findAll(root, text).firstOrNull()

    /** The shown views with [text]. */
    fun findAll(root: View, text: String): List<View> = when {
        root.visibility != View.VISIBLE -> emptyList()
        // The whole text must match exactly.
        root is TextView && root.text.toString() == text -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { findAll(root.getChildAt(it), text) }
        else -> emptyList()
    }

    /** Taps the view showing [text] (or its nearest clickable parent), as a user would after the screen settled. */
    fun tap(root: View, text: String) = tap(find(root, text) ?: throw AssertionError("no \"$text\" on screen: ${texts(root)}"))

    /** Taps [shown] (or its nearest clickable parent). */
    fun tap(shown: View) {
        var view: View? = shown
        // Climbs to the nearest clickable ancestor. If there is none, view ends as null and the !!
        // below throws.
        while (view != null && !view.isClickable) view = view.parent as? View
        // A second on the clock before each tap puts consecutive taps a second apart on the app's
        // clock.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view!!.performClick()
        // Runs what the click posted, so the test sees its result when this returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The next activity the app started. */
    fun nextStarted(): Intent? = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity

    /** The Compose views shown under [root], after a frame: Compose composes and lays out on frames, which need the clock. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun composeViews(root: View): List<ViewRootForTest> {
        // idle() runs only tasks that are already due; idleFor moves the clock so the pending
        // frames come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        fun views(view: View): List<ViewRootForTest> = if (view.visibility != View.VISIBLE) emptyList() else when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Measure and layout are forced so the semantics tree reflects the latest composition.
        return views(root).onEach { it.measureAndLayoutForTest() }
    }

    /** The Compose semantics nodes shown under [root] (each view's unmerged tree). */
    fun composeNodes(root: View): List<SemanticsNode> {
        // Preorder puts each node before its children, so a search from the front finds the
        // outermost matching node first.
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
        return composeViews(root).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** The texts Compose shows under [root] (texts, and the texts typed in fields). */
    fun composeTexts(root: View): List<String> = composeNodes(root).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    /** Taps the Compose node showing [text] (or its nearest clickable parent). */
    fun composeTap(root: View, text: String) {
        var node: SemanticsNode? = composeNodes(root).firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        } ?: throw AssertionError("no \"$text\" on screen: ${composeTexts(root)}")
        // Climbs to the nearest ancestor with a click action. If there is none, the !! below
        // throws.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // Invokes the semantics click action directly; no touch event is sent.
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        composeViews(root)
    }

    /** Types [text] into the Compose text field tagged [field]. */
    fun composeType(root: View, field: String, text: String) {
        val nodes = composeNodes(root)
        // Throws if no node carries the tag.
        val tagged = nodes.first { it.config.getOrNull(SemanticsProperties.TestTag) == field }
        // Depth-first: the tagged node itself if it takes text, or else its first descendant that
        // does.
        fun editable(node: SemanticsNode): SemanticsNode? =
            node.takeIf { it.config.getOrNull(SemanticsActions.SetText) != null } ?: node.children.firstNotNullOfOrNull(::editable)
        editable(tagged)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        composeViews(root)
    }
}
