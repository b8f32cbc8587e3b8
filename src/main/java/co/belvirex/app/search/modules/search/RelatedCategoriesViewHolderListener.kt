package co.belvirex.app.search.modules.search

import co.belvirex.commondomain.models.RelatedCategory

/** Told when a related-category chip is tapped, with the chip's position in the row. */
interface RelatedCategoriesViewHolderListener {
    fun onRelatedCategoryClick(item: RelatedCategory, position: Int)
}
