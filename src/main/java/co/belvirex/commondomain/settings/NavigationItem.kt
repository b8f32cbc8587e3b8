package co.belvirex.commondomain.settings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An entry of the collections menu.
 *
 * @property itemId the raw id of the collection the entry opens (top-level entries).
 * @property collectionId the raw id of the collection of a sub-item.
 * @property imageUrl the entry's own image; without one, the collection's first product image is shown.
 * @property showTitle whether the title is drawn over the image (default true).
 * @property subItems the entries shown when this one is opened; none means the collection's products open.
 */
@Parcelize
data class NavigationItem(
    val itemId: Long? = null,
    val collectionId: Long? = null,
    val title: String? = null,
    val imageUrl: String? = null,
    val showTitle: Boolean? = null,
    val subItems: List<NavigationItem>? = null
) : Parcelable
