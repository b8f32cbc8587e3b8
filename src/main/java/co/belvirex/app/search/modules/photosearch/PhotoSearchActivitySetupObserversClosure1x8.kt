/*
 * Adapts PhotoSearchActivity.loadingObserver to a Boolean-to-Unit function. Each invoke passes the
 * loading flag straight to the receiver, which must be a PhotoSearchActivity or the cast fails.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package co.belvirex.app.search.modules.photosearch

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PhotoSearchActivitySetupObserversClosure1x8(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    PhotoSearchActivity::class.java,
    "loadingObserver",
    "loadingObserver(Z)V",
    0
), Function1<Boolean, Unit> {
    override fun invoke(
        isLoading: Boolean
    ) = (this.receiver as PhotoSearchActivity).loadingObserver(
        isLoading
    )
}
