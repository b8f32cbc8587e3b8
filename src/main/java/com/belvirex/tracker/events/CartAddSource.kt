package com.belvirex.tracker.events

/** Where a product was added to the cart from (analytics). */
enum class CartAddSource {
    /**
     * Constant names are lower snake case; renaming one changes its name().
     */
    blocks_page,
    cart_add_favorites,
    cart_custom_block,
    collection_quick_add,
    dashboard_custom_block,
    pdp_custom_block,
    pdp_direct_add,
    search_quick_add
}
