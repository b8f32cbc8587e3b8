/*
 * Adapts PhotoSearchResultsActivity.loadingObserver to a Boolean-to-Unit function. Each invoke
 * passes the flag to the receiver, and the Z in the descriptor marks a primitive boolean.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package co.belvirex.app.search.modules.photosearch

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PhotoSearchResultsActivitySetupObserversClosure1x7(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    PhotoSearchResultsActivity::class.java,
    "loadingObserver",
    "loadingObserver(Z)V",
    0
), Function1<Boolean, Unit> {
    override fun invoke(
        isLoading: Boolean
    ) = (this.receiver as PhotoSearchResultsActivity).loadingObserver(
        isLoading
    )
}
