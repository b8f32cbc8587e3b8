package co.belvirex.commondomain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A category related to a product list (a sub-collection, a related search).
 *
 * @property id the collection's raw id, if it is a collection.
 * @property handle the collection's handle; [uuid] the provider's id of a category that is no collection.
 */
@Parcelize
data class RelatedCategory(
    val id: String?,
    val title: String?,
    val handle: String? = null,
    val uuid: String? = null
) : Parcelable
