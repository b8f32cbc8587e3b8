package com.belvirex.tracker.events

/** What kind of page a product was favorited on (analytics). */
enum class WishlistAddType {
    /**
     * Constant names are lower snake case; renaming one changes its name().
     */
    cart,
    collection,
    image_search,
    product,
    text_search
}
