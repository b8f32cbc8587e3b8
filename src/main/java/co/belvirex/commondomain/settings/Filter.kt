package co.belvirex.commondomain.settings

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * One value of a filter category (a size, a color, a price range...).
 *
 * @property title the text shown.
 * @property imageSource an optional swatch image ([image]).
 * @property tag what is sent to the search provider for this value (a tag, a facet value, or a Shopify filter
 *   input as JSON).
 * @property amount how many products have this value.
 * @property isSelected whether the user picked this value.
 * @property collectionId the collection the value stands for, or the provider's id of the filter.
 * @property min / [max] the bounds of a range value.
 */
@Parcelize
class Filter(
    val title: String,
    @SerializedName("image")
    val imageSource: String? = null,
    val tag: String,
    val amount: Int? = null,
    var isSelected: Boolean = false,
    val collectionId: String? = null,
    val min: String? = null,
    val max: String? = null
) : Parcelable {

    /** A value of a category from a search provider: [categoryTitle] is the category's title. */
    constructor(
        title: String,
        categoryTitle: String?,
        tag: String,
        countInt: Int?,
        collectionId: String?
    ) : this(title = title, imageSource = null, tag = tag, amount = countInt, collectionId = collectionId)

    /** A value whose [queryValue] is sent to the provider, with its [count] and whether it is [checked]. */
    constructor(
        title: String?,
        image: String?,
        queryValue: String?,
        count: Int?,
        checked: Boolean?
    ) : this(
        title = title.orEmpty(),
        imageSource = image,
        tag = queryValue ?: title.orEmpty(),
        amount = count,
        isSelected = checked ?: false
    )

    /** A value named [displayName] with its [totalCount] and, for ranges, its bounds. */
    constructor(
        displayName: String?,
        image: String?,
        tag: String?,
        totalCount: Int?,
        min: String?,
        max: String?
    ) : this(
        title = displayName.orEmpty(),
        imageSource = image,
        tag = tag ?: displayName.orEmpty(),
        amount = totalCount,
        min = min,
        max = max
    )

    /** A fixed value named [displayName] matched by [identifier]; [sortOrder] orders such values. */
    constructor(
        displayName: String,
        default: String?,
        identifier: String,
        sortOrder: Long
    ) : this(title = displayName, imageSource = default, tag = identifier, amount = null) {
        this.sortOrder = sortOrder
    }

    /** The swatch image. */
    val image: String?
        get() = imageSource

    /** The place of a fixed value among the others (lower first); null for provider values. */
    @IgnoredOnParcel
    var sortOrder: Long? = null
        private set

    fun copy(
        title: String = this.title,
        imageSource: String? = this.imageSource,
        tag: String = this.tag,
        amount: Int? = this.amount,
        selected: Boolean = this.isSelected,
        collectionId: String? = this.collectionId,
        min: String? = this.min,
        max: String? = this.max
    ): Filter = Filter(title, imageSource, tag, amount, selected, collectionId, min, max).also {
        it.sortOrder = sortOrder
    }

    override fun equals(other: Any?): Boolean =
        other is Filter && other.title == title && other.imageSource == imageSource && other.tag == tag &&
            other.amount == amount && other.isSelected == isSelected && other.collectionId == collectionId &&
            other.min == min && other.max == max

    override fun hashCode(): Int =
        listOf(title, imageSource, tag, amount, isSelected, collectionId, min, max).hashCode()

    override fun toString(): String =
        "Filter(title=$title, tag=$tag, amount=$amount, isSelected=$isSelected, collectionId=$collectionId)"
}
