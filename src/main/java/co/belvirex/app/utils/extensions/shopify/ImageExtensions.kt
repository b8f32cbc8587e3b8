package co.belvirex.app.utils.extensions.shopify

import com.shopify.buy3.Storefront

/**
 * The image's URL; "" for no image. [isFromPlusSizeCollection] names the list the image is shown for: a product's
 * plus-size images are chosen by [getPlusSizeImagesUrls], each image keeps its one URL.
 */
fun Storefront.Image?.getImageUrl(isFromPlusSizeCollection: Boolean = false): String = this?.url.orEmpty()
