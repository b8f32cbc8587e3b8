/*
 * Adapts the activity's relatedCategoriesObserver to a function over a List of RelatedCategory,
 * passing every list through as received, including an empty one.
 */
package co.belvirex.app.search.modules.productsList

import co.belvirex.commondomain.models.RelatedCategory

internal class ProductsListActivityRegisterObserversClosure1x3(private val receiver: ProductsListActivity) :
    (List<RelatedCategory>) -> Unit {
    override fun invoke(relatedCategories: List<RelatedCategory>) = receiver.relatedCategoriesObserver(relatedCategories)
}
