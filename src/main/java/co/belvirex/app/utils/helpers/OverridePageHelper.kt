package co.belvirex.app.utils.helpers

import android.net.Uri
import co.belvirex.app.utils.repositories.SettingsIntegrations
import co.belvirex.app.utils.repositories.SettingsIntegrations.obj
import co.belvirex.app.utils.repositories.SettingsIntegrations.string
import co.belvirex.multiplatform.models.appconfig.Destination

/**
 * Native screens the store replaced by its own pages (e.g. the product page "pdp" or the products
 * list "plp" shown as a web bridge page). The settings integration "page_overrides" lists them:
 * `{"name": "page_overrides", "enabled": true, "pages": {"pdp": "<route or url>", ...}}`.
 */
object OverridePageHelper {

    private const val INTEGRATION = "page_overrides"

    /** Whether the native screen [page] ("pdp", "plp", ...) is replaced. */
    fun isRedirectEnabled(page: String): Boolean = targetOf(page) != null

    /**
     * Where a route to a replaced screen leads: [route] is the page with its parameters
     * ("pdp?productId=123"); the parameters are handed on to the replacing page. Null when the page
     * is not replaced.
     */
    fun getRedirectDestination(route: String): Destination? {
        val page = route.substringBefore('?').trim('/')
        val target = targetOf(page) ?: return null
        val query = route.substringAfter('?', "")
        val url = if (query.isEmpty()) target else target + (if ('?' in target) "&" else "?") + query
        val scheme = Uri.parse(url).scheme?.lowercase()
        val type = if (scheme == "http" || scheme == "https") Destination.Type.WEB else Destination.Type.INTERNAL
        return Destination(type, url = url)
    }

    private fun targetOf(page: String): String? =
        SettingsIntegrations.enabled(INTEGRATION)?.obj("pages")?.string(page.lowercase())
}
