package co.belvirex.analyticsmodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What analytics records about a product (raw Shopify ids, price in [currency]). */
@Parcelize
data class ProductAnalyticsModel(
    val id: String,
    val title: String,
    val vendor: String? = null,
    val productType: String? = null,
    val price: Double? = null,
    val compareAtPrice: Double? = null,
    val currency: String? = null,
    val variantId: String? = null,
    val sku: String? = null,
    val imageUrl: String? = null,
    val url: String? = null
) : Parcelable
