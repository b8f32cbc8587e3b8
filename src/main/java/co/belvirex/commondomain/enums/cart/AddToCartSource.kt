package co.belvirex.commondomain.enums.cart

/** How a product is being added to the cart from the product page. */
enum class AddToCartSource {
    /**
     * Only two ways; an exhaustive when over this enum must handle both.
     */
    ADD_TO_CART,
    SHOP_PAY
}
