package co.belvirex.app.utils.pokos.viewobjects

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An object found in a photo by the photo search: its label, its centre in the photo (relative
 * coordinates, x to y) and the link that lists the offers (similar products) for it.
 */
@Parcelize
data class PhotoSearchProduct(
    val label: String,
    val reference: Pair<Double, Double>,
    val productsLink: String
) : Parcelable
