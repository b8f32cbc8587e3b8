package co.belvirex.app

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import co.belvirex.stubs.StandIns
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun launcherShowsTheSettingsNavigationAndTheHomeTabs() {
        val context = ApplicationProvider.getApplicationContext<BelvirexBaseApplication>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        Robolectric.buildActivity(MainActivity::class.java, launch.addCategory(Intent.CATEGORY_LAUNCHER)).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            val root = controller.get().window.decorView
            val bottomNavigation = root.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
            val titles = (0 until bottomNavigation.menu.size()).map { bottomNavigation.menu.getItem(it).title.toString() }
            assertEquals(listOf("Home", "Shop", "Search", "Cart", "Account"), titles)
            assertTrue(texts(root).containsAll(listOf("Home", "New", "Sale")))
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            StandIns.startAll()
        }
    }
}
