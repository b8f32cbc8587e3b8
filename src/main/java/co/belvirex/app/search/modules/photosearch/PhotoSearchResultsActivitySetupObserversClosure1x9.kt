/*
 * Adapts notifyAdapterChangedObserver to a one-argument function, so each NotifyAdapterChanged
 * value given to invoke is forwarded unchanged to the receiver. A receiver that is not a
 * PhotoSearchResultsActivity makes the cast throw.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package co.belvirex.app.search.modules.photosearch

import co.belvirex.app.search.utils.pokos.NotifyAdapterChanged
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PhotoSearchResultsActivitySetupObserversClosure1x9(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    PhotoSearchResultsActivity::class.java,
    "notifyAdapterChangedObserver",
    "notifyAdapterChangedObserver(Lco/belvirex/app/search/utils/pokos/NotifyAdapterChanged;)V",
    0
), Function1<NotifyAdapterChanged, Unit> {
    override fun invoke(
        notifyAdapterChanged: NotifyAdapterChanged
    ) = (this.receiver as PhotoSearchResultsActivity).notifyAdapterChangedObserver(
        notifyAdapterChanged
    )
}
