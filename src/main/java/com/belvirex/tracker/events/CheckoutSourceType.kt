package com.belvirex.tracker.events

/** Where a checkout was started from (analytics). */
enum class CheckoutSourceType {
    /**
     * product is the only checkout source this enum allows.
     */
    product
}
