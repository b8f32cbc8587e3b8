package com.belvirex.tracker.events

/** What kind of cart change happened (analytics). */
enum class CartUpdateType {
    product_added
}
