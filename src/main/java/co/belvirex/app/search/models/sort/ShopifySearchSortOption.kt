package co.belvirex.app.search.models.sort

import co.belvirex.datamodel.models.sort.BaseSortOption
import com.shopify.buy3.Storefront
import kotlinx.parcelize.Parcelize

/**
 * Represents a Shopify sort option (SearchSortKeys).
 */
@Parcelize
class ShopifySearchSortOption(override val sortName: String, val sortKey: Storefront.SearchSortKeys, val isReverse: Boolean = false) : BaseSortOption(sortName)
