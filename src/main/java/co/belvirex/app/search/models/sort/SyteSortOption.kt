/*
 * Parcelable Syte sort choice that carries only its name, passed to BaseSortOption.
 */
package co.belvirex.app.search.models.sort

import co.belvirex.datamodel.models.sort.BaseSortOption
import kotlinx.parcelize.Parcelize

@Parcelize
class SyteSortOption(override val sortName: String) : BaseSortOption(sortName)
