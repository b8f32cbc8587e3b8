package co.belvirex.app.utils.repositories.photosearch

import co.belvirex.app.models.syte.Ad
import co.belvirex.app.utils.pokos.viewobjects.PhotoSearchProduct

/** The photo search (Syte): objects found in a photo and the offers (similar products) for each. */
interface PhotoSearchRepositoryInterface {

    val isEnabled: Boolean

    /** The image shown on the photo search's landing screen, if the store set one. */
    val landingImageUrl: String?

    suspend fun getProductsWithImageByteArray(image: ByteArray?): List<PhotoSearchProduct>?

    suspend fun getProductsWithImageUrl(imageUrl: String?): List<PhotoSearchProduct>?

    suspend fun getOffers(photoSearchProduct: PhotoSearchProduct?): List<Ad>?
}
