package com.belvirex.tracker.events

/** What a shopper did in a custom block (analytics). */
enum class CustomBlockInteractionType {
    /**
     * Constant names are lower snake case; renaming one changes its name().
     */
    add_to_cart,
    collection_viewed,
    discount_applied,
    discounts_removed,
    product_viewed,
    remove_from_cart,
    update_cart_attributes,
    update_cart_note
}
