package co.belvirex.analyticsmodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What analytics records about a product's variant (raw Shopify id, price in [currency]). */
@Parcelize
data class VariantAnalyticsModel(
    val id: String,
    val title: String? = null,
    val sku: String? = null,
    val price: Double? = null,
    val compareAtPrice: Double? = null,
    val currency: String? = null,
    val isAvailable: Boolean? = null
) : Parcelable
