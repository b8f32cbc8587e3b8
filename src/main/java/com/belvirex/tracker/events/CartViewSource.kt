package com.belvirex.tracker.events

/** How the cart was opened (analytics). */
enum class CartViewSource {
    /**
     * Constant names are lower snake case; renaming one changes its name().
     */
    automatic,
    icon,
    push_notification_page
}
