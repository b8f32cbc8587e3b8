/*
 * Runs visual search against the Syte service set up in app settings and turns its responses into
 * PhotoSearchProduct objects. A query starts from raw image bytes or an image URL. Both paths use
 * the same lazily built Retrofit service and end in mapToPhotoSearchProducts. The companion
 * getters query the integration settings on every access, so settings changes take effect without
 * recreating this data source. Any failure is logged and rethrown as FetchFailedException.
 */
package co.belvirex.app.search.utils.datasources.photosearch

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.search.syte.SyteIntegration
import co.belvirex.app.models.syte.Ad
import co.belvirex.app.models.syte.SyteObjectFound
import co.belvirex.app.utils.apiservices.SyteService
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.pokos.viewobjects.PhotoSearchProduct
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.utilities.LogHelperInterface
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class PhotoSearchDataSource constructor(
    private val logger: LogHelperInterface = LogHelper,
    private val retrofitHelper: RetrofitHelper = RetrofitHelper
) : PhotoSearchDataSourceInterface {

    /**
     * Built on first use, so syteUrl is read once at that moment; later changes to it do not
     * affect this instance.
     */
    private val syteService by lazy {
        retrofitHelper
            .createClient(
                baseUrl = syteUrl,
                tokenType = null,
                authHeader = "X-Authorization",
                interceptors = listOf(),
            )
            .create(SyteService::class.java)
    }

    /**
     * Comes from the companion, which is true only when settings contain a SyteIntegration whose
     * enabled flag is set.
     */
    override val isEnabled: Boolean
        get() = Companion.isEnabled

    override fun getLandingImageUrl(): String? = landingImageUrl

    /**
     * Any exception is logged with its original message and replaced by FetchFailedException, so
     * callers only ever see that type.
     */
    override suspend fun getOffers(photoSearchProduct: PhotoSearchProduct): List<Ad> {
        try {
            return syteService.getOffers(photoSearchProduct.productsLink).ads
        } catch (exception: Exception) {
            logger.logError(TAG, exception.message, exception)
            throw AsyncException.FetchFailedException("Error fetching offers")
        }
    }

    override suspend fun getProductsWithImageByteArray(image: ByteArray): List<PhotoSearchProduct> {
        return try {
            // The raw image bytes become the request body, labelled text/plain.
            val requestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), image)
            // Each read of integration queries settings again. When no enabled SyteIntegration
            // exists, orEmpty passes empty strings instead of failing here.
            val result = syteService.getProduct(
                image = requestBody,
                accountId = integration?.syteCustomFields?.accountId.orEmpty(),
                apiKey = integration?.syteCustomFields?.apiKey.orEmpty()
            )

            mapToPhotoSearchProducts(result)
        } catch (exception: Exception) {
            logger.logError(TAG, exception.message, exception)
            throw AsyncException.FetchFailedException("Error fetching products")
        }
    }

    override suspend fun getProductsWithImageUrl(imageUrl: String): List<PhotoSearchProduct> {
        return try {
            val result = syteService.getProduct(
                imageUrl = imageUrl,
                accountId = integration?.syteCustomFields?.accountId.orEmpty(),
                apiKey = integration?.syteCustomFields?.apiKey.orEmpty()
            )

            mapToPhotoSearchProducts(result)
        } catch (exception: Exception) {
            logger.logError(TAG, exception.message, exception)

            throw AsyncException.FetchFailedException("Error fetching products")
        }
    }

    /**
     * Map keys are dropped. For example, {"a": [x], "b": [y, z]} yields three products in the
     * map's iteration order, and an empty map yields an empty list.
     */
    private fun mapToPhotoSearchProducts(
        syteObjectFoundMap: Map<String, List<SyteObjectFound>>
    ): List<PhotoSearchProduct> {

        // Get a single list of all found objects from the Map values
        val allSyteObjectFound = syteObjectFoundMap.values.flatten()

        // Map each SyteObjectFound to PhotoSearchProduct using the extension function
        return allSyteObjectFound.map { it.toPhotoSearchProducts() }
    }

    // Missing center coordinates default to 0.0
    private fun SyteObjectFound.toPhotoSearchProducts(): PhotoSearchProduct {
        // For example, a center of [0.4] gives the position (0.4, 0.0), and an empty center gives
        // (0.0, 0.0).
        val position = Pair(center.getOrNull(0) ?: 0.0, center.getOrNull(1) ?: 0.0)
        return PhotoSearchProduct(label, position, offers)
    }

    companion object {
        /**
         * The first enabled SyteIntegration, recomputed on every read, or null when none is
         * enabled.
         */
        private val integration: SyteIntegration?
            get() = IntegrationHelper.getIntegrationsFromSettings()
                .filterIsInstance<SyteIntegration>()
                .firstOrNull { it.enabled }

        private val syteUrl: String
            get() = IntegrationValues.SYTE.url

        private val isEnabled: Boolean
            get() = integration?.enabled == true

        private val landingImageUrl: String?
            get() = integration?.syteCustomFields?.syteImageLandingPage
    }
}
