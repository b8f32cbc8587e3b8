/*
 * Bound reference to showProductsObserver. The Boolean given to invoke is passed straight to the
 * receiver, cast to PhotoSearchResultsActivity, with no default value or transformation.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package co.belvirex.app.search.modules.photosearch

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PhotoSearchResultsActivitySetupObserversClosure1x8(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    PhotoSearchResultsActivity::class.java,
    "showProductsObserver",
    "showProductsObserver(Z)V",
    0
), Function1<Boolean, Unit> {
    override fun invoke(
        showProducts: Boolean
    ) = (this.receiver as PhotoSearchResultsActivity).showProductsObserver(
        showProducts
    )
}
