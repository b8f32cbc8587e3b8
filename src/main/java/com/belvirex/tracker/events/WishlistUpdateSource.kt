package com.belvirex.tracker.events

/** Where a wishlist was changed from (analytics). */
enum class WishlistUpdateSource {
    /**
     * Constant names are lower snake case; renaming one changes its name().
     */
    cart,
    collection,
    image_search,
    product,
    search_plp
}
