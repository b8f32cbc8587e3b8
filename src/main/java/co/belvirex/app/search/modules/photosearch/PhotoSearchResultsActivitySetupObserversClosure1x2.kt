/*
 * Bound reference to goBackScreenObserver, which takes no arguments. Invoke casts the receiver to
 * PhotoSearchResultsActivity and calls the method, returning Unit like every Function0<Unit>.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package co.belvirex.app.search.modules.photosearch

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PhotoSearchResultsActivitySetupObserversClosure1x2(
    receiver: Any
) : FunctionReferenceImpl(
    0,
    receiver,
    PhotoSearchResultsActivity::class.java,
    "goBackScreenObserver",
    "goBackScreenObserver()V",
    0
), Function0<Unit> {
    override fun invoke(): Unit = (this.receiver as PhotoSearchResultsActivity).goBackScreenObserver()
}
