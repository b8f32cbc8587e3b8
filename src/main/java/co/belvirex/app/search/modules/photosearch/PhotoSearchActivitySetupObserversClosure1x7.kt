/*
 * Wraps PhotoSearchActivity.foundProductsObserver as a one-argument function, so a PhotoResults
 * value passed to invoke is forwarded unchanged to the receiver.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package co.belvirex.app.search.modules.photosearch

import co.belvirex.app.utils.sealeds.PhotoSearchData
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PhotoSearchActivitySetupObserversClosure1x7(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    PhotoSearchActivity::class.java,
    "foundProductsObserver",
    "foundProductsObserver(Lco/belvirex/app/utils/sealeds/PhotoSearchData\$PhotoResults;)V",
    0
), Function1<PhotoSearchData.PhotoResults, Unit> {
    /**
     * The cast throws ClassCastException if the receiver given at construction is not a
     * PhotoSearchActivity.
     */
    override fun invoke(
        photoSearchData: PhotoSearchData.PhotoResults
    ) = (this.receiver as PhotoSearchActivity).foundProductsObserver(
        photoSearchData
    )
}
