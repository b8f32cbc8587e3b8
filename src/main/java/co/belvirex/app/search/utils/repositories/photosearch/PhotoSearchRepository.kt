/*
 * Forwards photo-search requests to one data source, created when the object initialises and
 * shared by every caller. Each fetch returns null without calling the data source when its
 * argument is null. Otherwise it passes the data source's result through unchanged. The enabled
 * flag and the landing image URL are read from the data source again on every access.
 */
package co.belvirex.app.search.utils.repositories.photosearch

import co.belvirex.app.models.syte.Ad
import co.belvirex.app.search.utils.datasources.photosearch.PhotoSearchDataSource
import co.belvirex.app.search.utils.datasources.photosearch.PhotoSearchDataSourceInterface
import co.belvirex.app.utils.pokos.viewobjects.PhotoSearchProduct
import co.belvirex.app.utils.repositories.photosearch.PhotoSearchRepositoryInterface

object PhotoSearchRepository : PhotoSearchRepositoryInterface {

    private val photoSearchDataSource: PhotoSearchDataSourceInterface = PhotoSearchDataSource()

    override val isEnabled: Boolean get() = photoSearchDataSource.isEnabled

    override val landingImageUrl: String? get() = photoSearchDataSource.getLandingImageUrl()

    override suspend fun getProductsWithImageByteArray(image: ByteArray?): List<PhotoSearchProduct>? =
        image?.let { photoSearchDataSource.getProductsWithImageByteArray(it) }

    override suspend fun getProductsWithImageUrl(imageUrl: String?): List<PhotoSearchProduct>? =
        imageUrl?.let { photoSearchDataSource.getProductsWithImageUrl(it) }

    override suspend fun getOffers(photoSearchProduct: PhotoSearchProduct?): List<Ad>? =
        photoSearchProduct?.let { photoSearchDataSource.getOffers(it) }
}
