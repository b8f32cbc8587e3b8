/*
 * Forwards a ProductWithIntentParams to showProductDetailsObserver on the receiver, cast to
 * PhotoSearchResultsActivity. The arity of 1 given to the superclass matches the single parameter
 * of both invoke and the target method.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package co.belvirex.app.search.modules.photosearch

import co.belvirex.app.models.ProductWithIntentParams
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PhotoSearchResultsActivitySetupObserversClosure1x11(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    PhotoSearchResultsActivity::class.java,
    "showProductDetailsObserver",
    "showProductDetailsObserver(Lco/belvirex/app/models/ProductWithIntentParams;)V",
    0
), Function1<ProductWithIntentParams, Unit> {
    override fun invoke(
        productWithIntentParams: ProductWithIntentParams
    ) = (this.receiver as PhotoSearchResultsActivity).showProductDetailsObserver(
        productWithIntentParams
    )
}
