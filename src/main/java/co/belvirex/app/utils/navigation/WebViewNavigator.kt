package co.belvirex.app.utils.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens web pages: in the app's web view screen (action "<package>.WEB_VIEW_ACTIVITY") when the app
 * has one, else in the browser. Store links ("market://", Play Store pages) open in the store app
 * when [openMarketLinks] is set.
 */
object WebViewNavigator {

    const val EXTRA_URL = "url"
    const val EXTRA_TITLE = "title"
    const val EXTRA_OPEN_MARKET_LINKS = "open_market_links"
    const val EXTRA_CUSTOM_PARAMS = "custom_params"

    private const val PLAY_STORE_HOST = "play.google.com"

    fun openWebViewActivity(context: Context, url: String, title: String? = null, openMarketLinks: Boolean = false) {
        open(context, url, title, openMarketLinks, customParams = false)
    }

    /** Opens a custom-block or banner page: the app's query parameters (platform, app id) are added to the url. */
    fun openWebViewWithCustomParams(context: Context, url: String, title: String?) {
        open(context, withCustomParams(context, url), title, openMarketLinks = false, customParams = true)
    }

    private fun open(context: Context, url: String, title: String?, openMarketLinks: Boolean, customParams: Boolean) {
        if (url.isBlank()) return
        val uri = Uri.parse(url)
        if (openMarketLinks && (uri.scheme == "market" || uri.host == PLAY_STORE_HOST) && openInBrowser(context, uri)) return

        val webViewIntent = Screens.intentForAction(context.packageName, Screens.ACTION_WEB_VIEW)
            .putExtra(EXTRA_URL, url)
            .putExtra(EXTRA_TITLE, title)
            .putExtra(EXTRA_OPEN_MARKET_LINKS, openMarketLinks)
            .putExtra(EXTRA_CUSTOM_PARAMS, customParams)
        if (Screens.resolves(context, webViewIntent)) {
            Screens.start(context, webViewIntent)
        } else {
            openInBrowser(context, uri)
        }
    }

    private fun openInBrowser(context: Context, uri: Uri): Boolean =
        try {
            Screens.start(context, Intent(Intent.ACTION_VIEW, uri))
            true
        } catch (error: ActivityNotFoundException) {
            false
        }

    private fun withCustomParams(context: Context, url: String): String =
        Uri.parse(url).buildUpon()
            .appendQueryParameter("platform", "android")
            .appendQueryParameter("app_id", context.packageName)
            .build()
            .toString()
}
