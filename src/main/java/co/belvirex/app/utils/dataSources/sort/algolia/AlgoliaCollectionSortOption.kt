package co.belvirex.app.utils.dataSources.sort.algolia

import co.belvirex.datamodel.models.sort.BaseSortOption
import kotlinx.parcelize.Parcelize

/** A sort of an Algolia collection page: its label ([sortName]) and the index replica sorted that way. */
@Parcelize
class AlgoliaCollectionSortOption(
    override val sortName: String,
    val indexName: String? = null
) : BaseSortOption(sortName)
