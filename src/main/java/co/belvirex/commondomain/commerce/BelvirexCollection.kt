package co.belvirex.commondomain.commerce

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A Shopify collection as the app uses it.
 *
 * @property id the raw numeric id ("301"), not the gid.
 * @property displayTitle the title shown to the user.
 * @property isPlusSize whether the collection lists plus-size products (its images are filtered accordingly).
 * @property imageTagVariantMetafield the collection metafield naming the image tag of the variant to show.
 * @property lowestCostVariantMetafield whether the collection asks to show each product's lowest-cost variant.
 * @property customBlockMetafields the collection's metafields passed to custom blocks and search providers.
 * @property customMetafields metafields fetched on request (namespace.key to value).
 */
@Parcelize
data class BelvirexCollection(
    val id: String,
    val title: String,
    val handle: String,
    val displayTitle: String = title,
    val description: String? = null,
    val imageUrl: String? = null,
    val isPlusSize: Boolean = false,
    val imageTagVariantMetafield: String? = null,
    val lowestCostVariantMetafield: Boolean? = null,
    val customBlockMetafields: List<BelvirexMetafield> = emptyList(),
    val customMetafields: Map<String, String>? = null
) : Parcelable

/** A metafield value of a Shopify resource. */
@Parcelize
data class BelvirexMetafield(
    val namespace: String,
    val key: String,
    val value: String?
) : Parcelable
