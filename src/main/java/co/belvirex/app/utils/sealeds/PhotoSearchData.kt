package co.belvirex.app.utils.sealeds

import android.os.Parcelable
import co.belvirex.app.utils.pokos.viewobjects.PhotoSearchResult
import com.belvirex.tracker.events.ProductViewSource
import kotlinx.parcelize.Parcelize

/** What the photo search results screen starts from: a searched photo, or the URL of an image to search. */
sealed class PhotoSearchData : Parcelable {

    abstract val source: ProductViewSource?

    @Parcelize
    data class PhotoResults(
        val photoSearchResult: PhotoSearchResult,
        override val source: ProductViewSource? = null
    ) : PhotoSearchData()

    @Parcelize
    data class ImageUrl(
        val imageUrl: String,
        override val source: ProductViewSource? = ProductViewSource.search_image_shop_similar
    ) : PhotoSearchData()
}
