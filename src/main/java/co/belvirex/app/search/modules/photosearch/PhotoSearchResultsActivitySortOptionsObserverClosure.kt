/*
 * Bound reference to PhotoSearchResultsViewModel.sortItemSelected with arity 2. Invoke passes the
 * selected index and its BaseSortOption, in that order, to the receiver, which must be that view
 * model rather than an activity.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package co.belvirex.app.search.modules.photosearch

import co.belvirex.datamodel.models.sort.BaseSortOption
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PhotoSearchResultsActivitySortOptionsObserverClosure(
    receiver: Any
) : FunctionReferenceImpl(
    2,
    receiver,
    PhotoSearchResultsViewModel::class.java,
    "sortItemSelected",
    "sortItemSelected(ILco/belvirex/datamodel/models/sort/BaseSortOption;)V",
    0
), Function2<Int, BaseSortOption, Unit> {
    override fun invoke(
        index: Int,
        sortOption: BaseSortOption
    ) = (this.receiver as PhotoSearchResultsViewModel).sortItemSelected(
        index,
        sortOption
    )
}
