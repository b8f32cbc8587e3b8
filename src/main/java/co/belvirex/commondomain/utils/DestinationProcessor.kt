package co.belvirex.commondomain.utils

import android.net.Uri
import co.belvirex.commondomain.models.customnotifications.DestinationPage
import co.belvirex.multiplatform.models.appconfig.Destination

/**
 * Reads a [Destination]: the in-app route it names, the page it leads to and its query parameters.
 *
 * Internal destinations hold a route with an optional path and query (`orders`, `product/123`,
 * `collection?id=301`, `dashboard?tabIndex=1`); web destinations hold a url.
 */
class DestinationProcessor(val destination: Destination) {

    private val uri: Uri? by lazy {
        destination.url?.trim()?.takeIf { it.isNotEmpty() }?.let {
            try {
                Uri.parse(it)
            } catch (e: Exception) {
                null
            }
        }
    }

    /** The page the destination leads to; [DestinationPage.ROUTE] for any other internal route. */
    val page: DestinationPage?
        get() = when (destination.type) {
            Destination.Type.WEB -> DestinationPage.WEB
            Destination.Type.INTERNAL -> toRoute()?.let { route ->
                DestinationPage.fromPathName(route.substringBefore('/')) ?: DestinationPage.ROUTE
            }
        }

    /**
     * The route of an internal destination without its query (`collection/301?x=1` gives `collection/301`),
     * or null for a web destination or an empty one.
     */
    fun toRoute(): String? {
        if (destination.type != Destination.Type.INTERNAL) return null
        val url = destination.url?.trim().orEmpty()
        return url.substringBefore('?').substringBefore('#').trim('/').takeIf { it.isNotEmpty() }
    }

    /** The value of the query parameter [name], if the destination has it. */
    fun getQueryParameter(name: String): String? {
        val query = destination.url?.substringAfter('?', "")?.substringBefore('#').orEmpty()
        if (query.isEmpty()) return null
        return query.split('&').firstNotNullOfOrNull { pair ->
            val key = Uri.decode(pair.substringBefore('='))
            if (key == name) Uri.decode(pair.substringAfter('=', "")) else null
        }
    }

    /** The query parameter [name], or else the last path segment (`product/123` gives `123`). */
    fun getQueryParameterOrLastPathSegment(name: String): String? {
        getQueryParameter(name)?.takeIf { it.isNotEmpty() }?.let { return it }
        val path = if (destination.type == Destination.Type.WEB) {
            uri?.lastPathSegment
        } else {
            toRoute()?.split('/')?.filter { it.isNotEmpty() }?.takeIf { it.size > 1 }?.last()
        }
        return path?.takeIf { it.isNotEmpty() }
    }
}
