// Stand-in for the device: runs the app in Robolectric. Started by README's start command
// (mvn -q test -Dtest=AppHost): starts the stand-in servers, boots the manifest's application and launcher activity,
// prints the texts on the screen and writes a screenshot to target/screenshot.png.
package co.belvirex.host

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import co.belvirex.stubs.StandIns
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen
class AppHost {

    @Test
    fun start() {
        StandIns.startAll().forEach { println("== stand-in: $it") }
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val controller = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java),
            launch.addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        settle()
        val root = controller.get().window.decorView
        println("== ${controller.get().javaClass.name}")
        screenTexts(root).forEach { println(it) }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        FileOutputStream("target/screenshot.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: target/screenshot.png")
    }

    /** Lets the app's background work (network answers from the stand-ins, the first ones slow in a new JVM) reach the main looper. */
    private fun settle() {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    private fun screenTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> composeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { screenTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun composeTexts(node: SemanticsNode): List<String> =
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } +
            node.children.flatMap { composeTexts(it) }
}
