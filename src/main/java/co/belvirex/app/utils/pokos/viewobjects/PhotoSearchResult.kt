package co.belvirex.app.utils.pokos.viewobjects

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The photo that was searched and the objects found in it. */
@Parcelize
data class PhotoSearchResult(
    val imageUri: Uri,
    val products: List<PhotoSearchProduct>
) : Parcelable
