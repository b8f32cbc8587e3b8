/*
 * Adapts sortOptionsObserver to a Function1 over a list of BaseSortOption. Invoke hands the list
 * unchanged to the receiver, cast to PhotoSearchResultsActivity. The descriptor string names
 * java.util.List because generics are erased on the JVM.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package co.belvirex.app.search.modules.photosearch

import co.belvirex.datamodel.models.sort.BaseSortOption
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PhotoSearchResultsActivitySetupObserversClosure1x10(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    PhotoSearchResultsActivity::class.java,
    "sortOptionsObserver",
    "sortOptionsObserver(Ljava/util/List;)V",
    0
), Function1<List<BaseSortOption>, Unit> {
    override fun invoke(
        sortOptions: List<BaseSortOption>
    ) = (this.receiver as PhotoSearchResultsActivity).sortOptionsObserver(
        sortOptions
    )
}
