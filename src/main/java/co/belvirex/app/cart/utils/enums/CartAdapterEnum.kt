package co.belvirex.app.cart.utils.enums

/**
 * The view types of the cart's list ([CartAdapterEnum.ordinal] is the RecyclerView view type): a product line,
 * a gift-with-purchase line, the order-protection switch, a custom block after the lines, and the empty cart.
 */
enum class CartAdapterEnum {
    PRODUCT,
    GWP_ITEM,
    ORDER_PROTECTION,
    CUSTOM_VIEW,
    EMPTY_CART
}
