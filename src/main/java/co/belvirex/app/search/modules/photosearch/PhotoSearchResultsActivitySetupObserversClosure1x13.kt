/*
 * Lets noSessionObserver be used as a Function1 over a Pair of a String and a Storefront.Product.
 * Invoke forwards the pair as one object, not as its two parts, to the PhotoSearchResultsActivity
 * receiver.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package co.belvirex.app.search.modules.photosearch

import com.shopify.buy3.Storefront
import kotlin.Pair
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PhotoSearchResultsActivitySetupObserversClosure1x13(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    PhotoSearchResultsActivity::class.java,
    "noSessionObserver",
    "noSessionObserver(Lkotlin/Pair;)V",
    0
), Function1<Pair<String, Storefront.Product>, Unit> {
    override fun invoke(
        messageWithProduct: Pair<String, Storefront.Product>
    ) = (this.receiver as PhotoSearchResultsActivity).noSessionObserver(
        messageWithProduct
    )
}
