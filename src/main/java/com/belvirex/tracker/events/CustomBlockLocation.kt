package com.belvirex.tracker.events

/** Which screen a custom block is on (analytics). */
enum class CustomBlockLocation {
    /**
     * Constant names are lower snake case; renaming one changes its name().
     */
    blocks_page,
    cart,
    home,
    pdp
}
