package co.belvirex.app.search.modules.productsList

import co.belvirex.commondomain.models.RelatedCategory

internal class ProductsListActivityRegisterObserversClosure1x3(private val receiver: ProductsListActivity) :
    (List<RelatedCategory>) -> Unit {
    override fun invoke(p1: List<RelatedCategory>) = receiver.relatedCategoriesObserver(p1)
}
