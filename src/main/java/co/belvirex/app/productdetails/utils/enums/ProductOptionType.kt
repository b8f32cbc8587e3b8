package co.belvirex.app.productdetails.utils.enums

/**
 * Kind of a product option shown by the variant selectors:
 * an option of the product's own variants, a colour option whose values are other products,
 * or the sister products (plus / misses / petite) of the product.
 */
enum class ProductOptionType {
    PRODUCT,
    COLORED_PRODUCT,
    SISTER_PRODUCT
}
