package co.belvirex.commondomain.settings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A category of filters (Size, Color, Price...).
 *
 * @property title the category's name shown to the user.
 * @property filters its values; after the user applied filters, only the selected ones.
 * @property id the provider's id of the category (or the facet a multi-page search tab filters on).
 * @property field the provider's field the category filters.
 * @property multiSelect whether several values can be selected.
 */
@Parcelize
class FilterCategory(
    val title: String = "",
    var filters: List<Filter> = emptyList(),
    val id: String? = null,
    val field: String? = null,
    val multiSelect: Boolean = true
) : Parcelable {

    /** A category of a provider with a display name, field, id and selection mode. */
    constructor(
        displayName: String?,
        field: String?,
        id: String?,
        isMultiSelect: Boolean?,
        filters: List<Filter>
    ) : this(
        title = displayName.orEmpty(),
        filters = filters,
        id = id,
        field = field,
        multiSelect = isMultiSelect ?: true
    )

    /** A category named [name] on the provider's [field]. */
    constructor(
        name: String?,
        filters: List<Filter>,
        field: String?
    ) : this(title = name.orEmpty(), filters = filters, id = field, field = field)

    /** A category labelled [label] with its [facets], on the provider's [documentField]. */
    constructor(
        label: String?,
        facets: Iterable<Filter>,
        documentField: String?
    ) : this(title = label.orEmpty(), filters = facets.toList(), id = documentField, field = documentField)

    fun isNotEmpty(): Boolean = filters.isNotEmpty()

    fun copy(
        title: String = this.title,
        filters: List<Filter> = this.filters,
        id: String? = this.id,
        field: String? = this.field,
        multiSelect: Boolean = this.multiSelect
    ): FilterCategory = FilterCategory(title, filters, id, field, multiSelect)

    override fun equals(other: Any?): Boolean =
        other is FilterCategory && other.title == title && other.filters == filters && other.id == id &&
            other.field == field && other.multiSelect == multiSelect

    override fun hashCode(): Int = listOf(title, filters, id, field, multiSelect).hashCode()

    override fun toString(): String = "FilterCategory(title=$title, id=$id, field=$field, filters=$filters)"
}
