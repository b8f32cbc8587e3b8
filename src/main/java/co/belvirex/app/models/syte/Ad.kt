package co.belvirex.app.models.syte

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A product Syte offers as similar to a photo's item; [originalData] links it to the Shopify product. */
data class Ad(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("sku") val sku: String? = null,
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("imageUrl") val imageUrl: String? = null,
    @Expose @SerializedName("floatPrice") val floatPrice: Double? = null,
    @Expose @SerializedName("similarityScore") val similarityScore: Double? = null,
    @Expose @SerializedName("originalData") val originalData: OriginalData = OriginalData()
) {
    /** The catalog data the store sent Syte. */
    data class OriginalData(
        @Expose @SerializedName("shopifyId") val shopifyId: String? = null
    )
}

/** Syte's offers for one item. */
data class SyteOffersResponse(
    @Expose @SerializedName("ads") val ads: List<Ad> = emptyList()
)
