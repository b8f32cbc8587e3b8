/*
 * Forwards a list of DotMarker and Boolean pairs to showPopupDotMarkerObserver on the receiver,
 * cast to PhotoSearchResultsActivity. The list, including an empty one, is passed through without
 * inspection.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package co.belvirex.app.search.modules.photosearch

import co.belvirex.app.search.modules.photosearch.viewobjects.DotMarker
import kotlin.Pair
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PhotoSearchResultsActivitySetupObserversClosure1x14(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    PhotoSearchResultsActivity::class.java,
    "showPopupDotMarkerObserver",
    "showPopupDotMarkerObserver(Ljava/util/List;)V",
    0
), Function1<List<Pair<DotMarker, Boolean>>, Unit> {
    override fun invoke(
        points: List<Pair<DotMarker, Boolean>>
    ) = (this.receiver as PhotoSearchResultsActivity).showPopupDotMarkerObserver(
        points
    )
}
