/*
 * Passes each Uri it is invoked with to the activity's redirectObserver without inspecting it.
 */
package co.belvirex.app.search.modules.productsList

import android.net.Uri

internal class ProductsListActivityRegisterObserversClosure1x21(private val receiver: ProductsListActivity) : (Uri) -> Unit {
    override fun invoke(deepLinkUri: Uri) = receiver.redirectObserver(deepLinkUri)
}
