/*
 * Decides whether a URI opens a native screen or the web view. navigateViaDeepLink turns away a
 * null URI and sends web links whose host is not a store domain to the web view. Otherwise it
 * joins the host of a custom-scheme link with the non-blank path segments into one list. The
 * lowercased first segment chooses the product, collection, search or cart screen, and any other
 * value goes to GenericNavigator as an internal route. isAppDomain and isRawOrGlobalId support
 * these choices, and the companion holds the segment and query names they match.
 */
package co.belvirex.app.utils.helpers

import android.app.Activity
import android.net.Uri
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.navigation.GenericNavigator
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.app.utils.navigation.WebViewNavigator
import co.belvirex.commondomain.models.SearchInfo
import co.belvirex.multiplatform.models.appconfig.Destination
import com.belvirex.tracker.events.CartViewSource

/**
 * Opens the screen a deep link names. Links of the store's own web domains (settings'
 * app.deepLinkDomains) and of the app's own scheme are opened in the app: a product
 * ("products/<handle or id>"), a collection ("collections/<handle or id>"), a search
 * ("search?q=..."), the cart, or any other in-app route (handed to [GenericNavigator]). Other web
 * links open in the web view.
 */
class DeepLinkHelper(private val buildConfigUtil: BuildConfigUtil = BuildConfigUtil()) {

    /** Opens the screen of [deepLinkUri]; returns false when there was nothing to open. */
    fun navigateViaDeepLink(activity: Activity, deepLinkUri: Uri?): Boolean {
        val uri = deepLinkUri ?: return false
        val scheme = uri.scheme?.lowercase()
        val isWeb = scheme == "http" || scheme == "https"
        // A web link with no host also lands here, since isAppDomain returns false for a null
        // host.
        if (isWeb && !isAppDomain(uri.host)) {
            WebViewNavigator.openWebViewActivity(activity, uri.toString())
            return true
        }
        // "https://store.com/products/x" has the segments [products, x]; "app://products/x" has the host "products".
        val segments = buildList {
            if (!isWeb && scheme != null) uri.host?.takeIf { it.isNotBlank() }?.let(::add)
            addAll(uri.pathSegments.filter { it.isNotBlank() })
        }
        if (segments.isEmpty()) {
            if (isWeb) WebViewNavigator.openWebViewActivity(activity, uri.toString())
            return isWeb
        }
        val first = segments.first().lowercase()
        val argument = segments.getOrNull(1) ?: uri.getQueryParameter(PARAMETER_ID) ?: uri.getQueryParameter(PARAMETER_HANDLE)
        when {
            // A products or collections link without an argument falls through to the generic
            // route below.
            first in PRODUCT_SEGMENTS && argument != null -> {
                val isId = argument.isRawOrGlobalId()
                activity.startActivity(
                    ProductDetailsNavigator.getProductDetailsActivityIntent(
                        packageName = activity.packageName,
                        source = null,
                        productId = argument.takeIf { isId },
                        productHandle = argument.takeUnless { isId },
                        variantRawId = uri.getQueryParameter(PARAMETER_VARIANT)
                    )
                )
            }
            first in COLLECTION_SEGMENTS && argument != null -> {
                val isId = argument.isRawOrGlobalId()
                ProductsListNavigator().openProductsListActivity(
                    context = activity,
                    collectionRawId = argument.takeIf { isId },
                    collectionHandle = argument.takeUnless { isId }
                )
            }
            first == SEGMENT_SEARCH -> {
                // The query comes from ?q=, then ?query=, then the second segment, and may be
                // null.
                val query = uri.getQueryParameter(PARAMETER_QUERY) ?: uri.getQueryParameter(PARAMETER_SEARCH_QUERY) ?: argument
                ProductsListNavigator().openProductsListActivity(context = activity, searchInfo = SearchInfo(query = query))
            }
            first == SEGMENT_CART -> CartNavigator.openCartFromSource(activity, CartViewSource.automatic)
            else -> {
                val route = segments.joinToString("/") + (uri.encodedQuery?.let { "?$it" } ?: "")
                GenericNavigator.navigateToDestination(activity, Destination(Destination.Type.INTERNAL, url = route))
            }
        }
        return true
    }

    private fun isAppDomain(host: String?): Boolean {
        val h = host?.lowercase()?.removePrefix("www.") ?: return false
        return buildConfigUtil.deepLinkDomains.any { domain ->
            val d = domain.lowercase().removePrefix("https://").removePrefix("http://").removePrefix("www.").trimEnd('/')
            h == d || h.endsWith(".$d")
        }
    }

    private fun String.isRawOrGlobalId(): Boolean = startsWith("gid://") || all { it.isDigit() }

    private companion object {
        val PRODUCT_SEGMENTS = setOf("products", "product")
        val COLLECTION_SEGMENTS = setOf("collections", "collection")
        const val SEGMENT_SEARCH = "search"
        const val SEGMENT_CART = "cart"
        const val PARAMETER_ID = "id"
        const val PARAMETER_HANDLE = "handle"
        const val PARAMETER_VARIANT = "variant"
        const val PARAMETER_QUERY = "q"
        const val PARAMETER_SEARCH_QUERY = "query"
    }
}
