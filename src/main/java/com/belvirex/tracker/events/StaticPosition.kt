package com.belvirex.tracker.events

/** Fixed places of custom blocks on the cart screen. */
enum class StaticPosition {
    /**
     * Constant names, in lower snake case, are what name() returns.
     */
    cart_header_trailing,
    cart_products_list_trailing
}
