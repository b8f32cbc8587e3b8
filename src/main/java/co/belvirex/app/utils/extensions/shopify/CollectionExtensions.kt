package co.belvirex.app.utils.extensions.shopify

import com.shopify.buy3.Storefront

/** The products of the collection's fetched page of products. */
val Storefront.Collection.productsItems: List<Storefront.Product>
    get() = products.productsItems

@JvmName("productsItemsOf")
fun Storefront.Collection.getProductsItems(): List<Storefront.Product> = productsItems

/** The cursor of the last product of the collection's fetched page; null when the page is empty. */
val Storefront.Collection.lastCursor: String?
    get() = products.lastProductCursor

@JvmName("lastCursorOf")
fun Storefront.Collection.getLastCursor(): String? = lastCursor

/** The products of the connection's page. */
val Storefront.ProductConnection?.productsItems: List<Storefront.Product>
    get() = this?.edges.orEmpty().mapNotNull { it?.node }

@JvmName("productsItemsOf")
fun Storefront.ProductConnection?.getProductsItems(): List<Storefront.Product> = productsItems

/** The cursor of the page's last product, to ask for the page after it; null when the page is empty. */
val Storefront.ProductConnection?.lastProductCursor: String?
    get() = this?.edges.orEmpty().lastOrNull()?.cursor

@JvmName("lastProductCursorOf")
fun Storefront.ProductConnection?.getLastProductCursor(): String? = lastProductCursor
