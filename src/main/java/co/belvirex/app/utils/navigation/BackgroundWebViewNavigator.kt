package co.belvirex.app.utils.navigation

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Loads a web page out of sight, for its side effects: e.g. the store's sign-in page, so that the
 * store's web pages (the web checkout) share the app's signed-in session through the cookies.
 */
object BackgroundWebViewNavigator {

    private const val TIMEOUT_MILLIS = 30_000L

    @SuppressLint("SetJavaScriptEnabled")
    fun openBackgroundWebView(context: Context, url: String) {
        if (url.isBlank()) return
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            val webView = WebView(context.applicationContext)
            val release = Runnable {
                CookieManager.getInstance().flush()
                webView.stopLoading()
                webView.destroy()
            }
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            CookieManager.getInstance().setAcceptCookie(true)
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, finishedUrl: String?) {
                    handler.removeCallbacks(release)
                    handler.post(release)
                }
            }
            handler.postDelayed(release, TIMEOUT_MILLIS)
            webView.loadUrl(url)
        }
    }
}
