package com.belvirex.tracker.events

/** Where the wishlist dialog was opened from (analytics). */
enum class WishlistSource {
    /**
     * Constant names are lower snake case; renaming one changes its name().
     */
    collection,
    product,
    search_plp
}
