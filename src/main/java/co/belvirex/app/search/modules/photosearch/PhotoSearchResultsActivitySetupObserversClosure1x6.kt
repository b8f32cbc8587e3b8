/*
 * Adapts loadedProductsObserver to a Function1 over a list of ProductWithVariant. Invoke passes
 * the list unchanged to the receiver, cast to PhotoSearchResultsActivity, and empty lists are
 * passed too.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package co.belvirex.app.search.modules.photosearch

import co.belvirex.app.models.app.ProductWithVariant
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PhotoSearchResultsActivitySetupObserversClosure1x6(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    PhotoSearchResultsActivity::class.java,
    "loadedProductsObserver",
    "loadedProductsObserver(Ljava/util/List;)V",
    0
), Function1<List<ProductWithVariant>, Unit> {
    override fun invoke(
        products: List<ProductWithVariant>
    ) = (this.receiver as PhotoSearchResultsActivity).loadedProductsObserver(
        products
    )
}
