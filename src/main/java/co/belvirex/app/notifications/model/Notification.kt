/*
 * Holds one notification as Gson decodes it from the JSON keys named in the SerializedName
 * annotations, plus the product, variant and collection objects set on it afterwards. From these
 * it derives the date text and the image URL that a card shows. Each derived value comes from the
 * first source that is present, so callers get null rather than an error when data is missing.
 */
package co.belvirex.app.notifications.model

import android.content.Context
import co.belvirex.app.utils.extensions.getElapsedDate
import co.belvirex.app.utils.extensions.toDateTime
import co.belvirex.app.utils.extensions.shopify.getImagesUrls
import co.belvirex.commondomain.commerce.BelvirexCollectionWithImage
import co.belvirex.commondomain.navigation.GsonDestination
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.shopify.buy3.Storefront
import java.util.Date

data class Notification(
    @SerializedName(value = "title")
    @Expose
    var headline: String? = null,

    @SerializedName(value = "message")
    @Expose
    var message: String? = null,

    @SerializedName(value = "productId")
    @Expose
    var productId: String? = null,

    @SerializedName(value = "collectionId")
    @Expose
    var collectionId: String? = null,

    @SerializedName(value = "variantId")
    @Expose
    var variantId: String? = null,

    @SerializedName(value = "cart")
    @Expose
    val showCartOnClick: Boolean = false,

    @SerializedName(value = "attachment")
    @Expose
    var imageUrl: String? = null,

    @SerializedName(value = "live")
    @Expose
    var isLive: Boolean? = null,

    @SerializedName(value = "type")
    @Expose
    var type: Type? = null,

    @SerializedName(value = "destination")
    @Expose
    var destination: GsonDestination? = null,

    @SerializedName(value = "scheduled")
    @Expose
    var scheduled: Date? = null,

    var createdAt: Date? = null
) {

    /**
     * These three are declared in the class body, so the data class equals, hashCode, copy and
     * toString leave them out.
     */
    var collection: BelvirexCollectionWithImage? = null
    var product: Storefront.Product? = null
    var variant: Storefront.ProductVariant? = null

    /**
     *  Formats the elapsed time since the scheduled date, falling back to the
     *  creation date when the notification has no scheduled date.
     */
    fun getConditionallyFormattedElapsedTime(context: Context): String? {
        // A scheduled date wins even when createdAt is also set; createdAt is read only when
        // scheduled is null.
        if (scheduled == null) {
            if (createdAt == null) {
                return null
            }
            // If the date cannot be converted, the method returns null rather than an empty
            // string.
            val formattedDateTime = createdAt?.toDateTime()
            if (formattedDateTime == null) {
                return null
            }
            return formattedDateTime.getElapsedDate(context)
        } else {
            val formattedDateTime = scheduled?.toDateTime()
            if (formattedDateTime == null) {
                return null
            }
            return formattedDateTime.getElapsedDate(context)
        }
    }


    /**
     * Each step falls through on null, and an empty image list counts too, since firstOrNull
     * returns null for it. With no attachment and a product that has no images, the variant's
     * parent product is tried next, then the collection image.
     */
    fun getProductImageUrl(): String? {
        //The custom image in the notification takes priority over product, variant and collection images.
        return imageUrl
            ?: (product?.getImagesUrls()?.firstOrNull() ?: (variant?.product?.getImagesUrls()?.firstOrNull()))
                    ?: collection?.imageUrl
    }


}
