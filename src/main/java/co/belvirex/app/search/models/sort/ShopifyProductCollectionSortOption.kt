/*
 * Parcelable Shopify collection sort choice: a Storefront ProductCollectionSortKeys value plus an
 * isReverse flag, false unless given.
 */
package co.belvirex.app.search.models.sort

import co.belvirex.datamodel.models.sort.BaseSortOption
import com.shopify.buy3.Storefront
import kotlinx.parcelize.Parcelize

@Parcelize
class ShopifyProductCollectionSortOption(override val sortName: String, val sortKey: Storefront.ProductCollectionSortKeys, val isReverse: Boolean = false) : BaseSortOption(sortName)
