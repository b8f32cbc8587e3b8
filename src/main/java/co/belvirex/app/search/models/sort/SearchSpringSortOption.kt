/*
 * Parcelable SearchSpring sort choice; toMap turns its field and direction into a one-entry map.
 */
package co.belvirex.app.search.models.sort

import co.belvirex.datamodel.models.sort.BaseSortOption
import kotlinx.parcelize.Parcelize

@Parcelize
class SearchSpringSortOption(
    override val sortName: String,
    val field: String,
    val direction: String
) : BaseSortOption(sortName) {

    /**
     * For example, field price with direction desc yields "sort.price" mapped to "desc".
     */
    fun toMap(): Map<String, String> {
        return mapOf("sort.$field" to direction)
    }
}
