/*
 * Wraps a FilterDialogBottomSheet as a one-argument function that hands a possibly null category
 * list to its filterCategoriesObserver. The superclass keeps the owner, name and signature that
 * Kotlin uses for reference equality.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package co.belvirex.app.search.modules.filters

import co.belvirex.commondomain.settings.FilterCategory
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to FilterDialogBottomSheet.filterCategoriesObserver
internal class FilterDialogBottomSheetRegisterObserversClosure(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, FilterDialogBottomSheet::class.java, "filterCategoriesObserver", "filterCategoriesObserver(Ljava/util/List;)V", 0),
    Function1<List<FilterCategory>?, Unit> {
    /**
     * The bound receiver must be a FilterDialogBottomSheet, or this cast throws ClassCastException
     * on the first call.
     */
    override fun invoke(categories: List<FilterCategory>?) {
        (this.receiver as FilterDialogBottomSheet).filterCategoriesObserver(categories)
    }
}
