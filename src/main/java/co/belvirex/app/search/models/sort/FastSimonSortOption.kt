/*
 * Parcelable sort choice that pairs its name with a FastSimon sort key string.
 */
package co.belvirex.app.search.models.sort

import co.belvirex.datamodel.models.sort.BaseSortOption
import kotlinx.parcelize.Parcelize

@Parcelize
class FastSimonSortOption(override val sortName: String, val sortKey: String) : BaseSortOption(sortName)
