/*
 * Adapts updateWishlistErrorObserver so that a String error message given to invoke reaches the
 * receiver, cast to PhotoSearchResultsActivity. Nothing is checked or changed on the way.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package co.belvirex.app.search.modules.photosearch

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PhotoSearchResultsActivitySetupObserversClosure1x15(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    PhotoSearchResultsActivity::class.java,
    "updateWishlistErrorObserver",
    "updateWishlistErrorObserver(Ljava/lang/String;)V",
    0
), Function1<String, Unit> {
    override fun invoke(
        errorMessage: String
    ) = (this.receiver as PhotoSearchResultsActivity).updateWishlistErrorObserver(
        errorMessage
    )
}
