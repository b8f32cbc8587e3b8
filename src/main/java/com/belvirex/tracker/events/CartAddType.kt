package com.belvirex.tracker.events

/** What kind of add-to-cart happened (analytics). */
enum class CartAddType {
    /**
     * Constant names are lower snake case; renaming one changes its name().
     */
    cart_add,
    product_add
}
