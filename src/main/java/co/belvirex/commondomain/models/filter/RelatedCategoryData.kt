package co.belvirex.commondomain.models.filter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How a product list was reached from a related category of another list: the list left
 * ([originalCategoryName], [originalCategoryId]), the category picked and its [position].
 */
@Parcelize
data class RelatedCategoryData(
    val previousCollectionName: String?,
    val previousCollectionId: String?,
    val selectedCategoryName: String?,
    val selectedCategoryId: String?,
    val index: Int?
) : Parcelable {

    val originalCategoryName: String?
        get() = previousCollectionName

    val originalCategoryId: String?
        get() = previousCollectionId

    val relatedCategoryName: String?
        get() = selectedCategoryName

    val relatedCategoryId: String?
        get() = selectedCategoryId

    val position: Int?
        get() = index
}
