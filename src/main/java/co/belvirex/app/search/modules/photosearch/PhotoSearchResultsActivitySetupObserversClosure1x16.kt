@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package co.belvirex.app.search.modules.photosearch

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PhotoSearchResultsActivitySetupObserversClosure1x16(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    PhotoSearchResultsActivity::class.java,
    "sortSelectIndexObserver",
    "sortSelectIndexObserver(I)V",
    0
), Function1<Int, Unit> {
    override fun invoke(
        index: Int
    ) = (this.receiver as PhotoSearchResultsActivity).sortSelectIndexObserver(
        index
    )
}
