package co.belvirex.commondomain.commerce

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A collection with the image to show for it (its own image or its first product's). */
@Parcelize
data class BelvirexCollectionWithImage(
    val collection: BelvirexCollection,
    val imageUrl: String?
) : Parcelable
