package co.belvirex.app.search.modules.search

import co.belvirex.commondomain.models.RelatedCategory

/** The row of related-category chips above a product list. */
interface RelatedCategoriesAdapterInterface {
    fun setList(relatedCategories: List<RelatedCategory>)
}
