/*
 * Forwards a list of DotMarker to productsDotsObserver on the receiver, cast to
 * PhotoSearchResultsActivity. This lets that activity method be passed wherever a Function1 over
 * such a list is required.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package co.belvirex.app.search.modules.photosearch

import co.belvirex.app.search.modules.photosearch.viewobjects.DotMarker
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PhotoSearchResultsActivitySetupObserversClosure1x3(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    PhotoSearchResultsActivity::class.java,
    "productsDotsObserver",
    "productsDotsObserver(Ljava/util/List;)V",
    0
), Function1<List<DotMarker>, Unit> {
    override fun invoke(
        dotMarkers: List<DotMarker>
    ) = (this.receiver as PhotoSearchResultsActivity).productsDotsObserver(
        dotMarkers
    )
}
