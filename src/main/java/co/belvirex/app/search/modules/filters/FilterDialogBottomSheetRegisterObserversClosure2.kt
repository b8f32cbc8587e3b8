/*
 * Wraps a FilterDialogBottomSheet as a one-argument function that passes a non-null category list
 * to its updateCategoriesObserver. The superclass keeps the owner, name and signature used for
 * reference equality.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package co.belvirex.app.search.modules.filters

import co.belvirex.commondomain.settings.FilterCategory
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to FilterDialogBottomSheet.updateCategoriesObserver
internal class FilterDialogBottomSheetRegisterObserversClosure2(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, FilterDialogBottomSheet::class.java, "updateCategoriesObserver", "updateCategoriesObserver(Ljava/util/List;)V", 0),
    Function1<List<FilterCategory>, Unit> {
    /**
     * Unlike the filterCategoriesObserver reference, null is not accepted here, and a receiver of
     * another type makes the cast throw.
     */
    override fun invoke(categories: List<FilterCategory>) {
        (this.receiver as FilterDialogBottomSheet).updateCategoriesObserver(categories)
    }
}
