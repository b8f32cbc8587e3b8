/*
 * Keeps a video screen awake and switches it between a normal mode and a sensor-landscape full
 * screen with hidden system bars. isFullScreen is saved in the instance state and reapplied in
 * onPostCreate, so the mode survives recreation. Back first leaves full screen and only closes the
 * screen on the next press.
 */
package co.belvirex.app.productdetails.modules.videoplayer

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the video player screens: a black, toolbar-less screen that can switch between the
 * normal (portrait) mode and a landscape full screen mode without system bars.
 */
abstract class BaseVideoPlayerActivity : AppCompatActivity() {

    protected var isFullScreen = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display on while this window is visible, so the screen timeout does not
        // interrupt playback.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        supportActionBar?.hide()
        isFullScreen = savedInstanceState?.getBoolean(KEY_FULL_SCREEN) ?: false
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Applied after subclasses' onCreate has set up their views, and explicitly in both cases,
        // so the orientation request and bar flags match the restored value.
        if (isFullScreen) enterFullScreen() else exitFullScreen()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_FULL_SCREEN, isFullScreen)
    }

    open fun enterFullScreen() {
        isFullScreen = true
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    open fun exitFullScreen() {
        isFullScreen = false
        // UNSPECIFIED hands orientation back to the system instead of forcing portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (isFullScreen) {
            exitFullScreen()
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    companion object {
        private const val KEY_FULL_SCREEN = "is_full_screen"
    }
}
