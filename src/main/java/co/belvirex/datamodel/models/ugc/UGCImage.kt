package co.belvirex.datamodel.models.ugc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A picture posted by a shopper (e.g. on Instagram) with the products it shows. */
@Parcelize
data class UGCImage(
    val id: String,
    val imageUrl: String,
    val caption: String? = null,
    val author: String? = null,
    val link: String? = null,
    val products: List<UGCProduct> = emptyList()
) : Parcelable

/** A product tagged in a [UGCImage] (raw Shopify ids). */
@Parcelize
data class UGCProduct(
    val productId: String?,
    val variantId: String? = null,
    val title: String? = null,
    val imageUrl: String? = null
) : Parcelable
