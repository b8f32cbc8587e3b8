package com.belvirex.tracker.events

/** Where the cart was changed from (analytics). */
enum class CartUpdateSource {
    /**
     * Constant names are lower snake case; renaming one changes its name().
     */
    blocks_page,
    cart_add_favorites,
    collection_quick_add,
    custom_block_remove,
    pdp_direct_add,
    search_quick_add
}
