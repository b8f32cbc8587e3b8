package co.belvirex.app.utils.repositories.ugc

import co.belvirex.datamodel.models.ugc.UGCImage

/** User-generated content (shoppable social images) of the store. */
interface UGCRepositoryInterface : UGCAvailability {

    /** The store's images, or the images tagged with a product when [productRawId] is given. */
    suspend fun getUGCImages(productRawId: String? = null): List<UGCImage>
}
