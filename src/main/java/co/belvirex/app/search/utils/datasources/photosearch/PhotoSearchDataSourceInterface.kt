/*
 * Contract for photo search: find products from image bytes or an image URL, fetch a product's
 * offers, and expose the landing image URL and the enabled state.
 */
package co.belvirex.app.search.utils.datasources.photosearch

import co.belvirex.app.models.syte.Ad
import co.belvirex.app.utils.pokos.viewobjects.PhotoSearchProduct

interface PhotoSearchDataSourceInterface {
    suspend fun getOffers(photoSearchProduct: PhotoSearchProduct): List<Ad>
    suspend fun getProductsWithImageByteArray(image: ByteArray): List<PhotoSearchProduct>
    suspend fun getProductsWithImageUrl(imageUrl: String): List<PhotoSearchProduct>

    fun getLandingImageUrl(): String?

    val isEnabled: Boolean
}
