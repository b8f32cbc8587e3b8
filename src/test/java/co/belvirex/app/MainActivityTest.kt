package co.belvirex.app

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import co.belvirex.app.testing.Screens
import co.belvirex.app.testing.Screens.texts
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun launcherShowsTheSettingsNavigationAndTheHomeTabs() {
        val context = ApplicationProvider.getApplicationContext<BelvirexBaseApplication>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component?.className)
        Screens.launch(MainActivity::class.java, launch.addCategory(Intent.CATEGORY_LAUNCHER)).use { controller ->
            val root = controller.get().window.decorView
            val menu = root.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.menu
            assertEquals(listOf("Home", "Shop", "Search", "Cart", "Account"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
            assertTrue(texts(root).containsAll(listOf("Home", "New", "Sale")))
        }
    }
}
