/*
 * Handles a web page's full-screen requests for one activity. onShowCustomView saves the
 * activity's orientation and system UI flags, lays the page's view over the decor view and goes
 * immersive. onHideCustomView undoes all of it and tells the WebView the view is gone. The fields
 * hold the shown view, its callback and the saved values between the two calls.
 */
package co.belvirex.app.productdetails.utils.webchromeclients

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout

/**
 * Web chrome client that shows the web page's full screen content (e.g. an embedded video) over the whole
 * [activity] and restores the activity when the page leaves full screen.
 */
class FullScreenWebChromeClient(private val activity: Activity) : WebChromeClient() {

    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null
    private var originalOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    private var originalSystemUiVisibility = 0

    private val decorView: ViewGroup
        get() = activity.window.decorView as ViewGroup

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        // Hiding an earlier view first restores the saved orientation and flags, so the values
        // saved below are the activity's own rather than the full-screen ones.
        if (customView != null) {
            onHideCustomView()
        }
        if (view == null) {
            // With no view to show, the WebView is told at once that full screen has ended.
            callback?.onCustomViewHidden()
            return
        }

        customView = view
        customViewCallback = callback
        originalOrientation = activity.requestedOrientation
        @Suppress("DEPRECATION")
        originalSystemUiVisibility = decorView.systemUiVisibility

        view.setBackgroundColor(Color.BLACK)
        decorView.addView(
            view,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility = FULL_SCREEN_FLAGS
        // The sensor decides the orientation, so the content can turn to landscape while in full
        // screen.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    override fun onHideCustomView() {
        // Returns when nothing is shown, so a repeated call, or a call before any show, changes
        // nothing.
        val view = customView ?: return

        decorView.removeView(view)
        customView = null
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility = originalSystemUiVisibility
        activity.requestedOrientation = originalOrientation
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }

    companion object {
        @Suppress("DEPRECATION")
        private const val FULL_SCREEN_FLAGS = View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
}
