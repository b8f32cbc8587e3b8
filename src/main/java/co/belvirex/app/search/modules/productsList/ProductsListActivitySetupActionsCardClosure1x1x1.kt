/*
 * Handles a fragment result by reading the FilterQuery stored under the filter dialog key and
 * passing it to the view model's applyFilters. The request key is ignored, and a null query is
 * passed on as it is.
 */
package co.belvirex.app.search.modules.productsList

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import co.belvirex.commondomain.models.filter.FilterQuery

internal class ProductsListActivitySetupActionsCardClosure1x1x1(
    private val activity: ProductsListActivity
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        with(activity) {
            // On API 33 and up the typed getParcelable is used. Older releases use the deprecated
            // untyped call with a safe cast, so a missing value or a value of another type gives
            // null.
            val filterQuery: FilterQuery? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("filter_dialog_filter_query", FilterQuery::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("filter_dialog_filter_query") as? FilterQuery
            }

            viewModel.applyFilters(filterQuery)
        }
    }
}
