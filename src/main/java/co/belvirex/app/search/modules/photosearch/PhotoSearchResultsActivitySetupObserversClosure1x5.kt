/*
 * Forwards an image URL String from invoke to targetImageUrlObserver on the receiver, cast to
 * PhotoSearchResultsActivity. The value is neither parsed nor validated here.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package co.belvirex.app.search.modules.photosearch

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PhotoSearchResultsActivitySetupObserversClosure1x5(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    PhotoSearchResultsActivity::class.java,
    "targetImageUrlObserver",
    "targetImageUrlObserver(Ljava/lang/String;)V",
    0
), Function1<String, Unit> {
    override fun invoke(
        imageUrl: String
    ) = (this.receiver as PhotoSearchResultsActivity).targetImageUrlObserver(
        imageUrl
    )
}
