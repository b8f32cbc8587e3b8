package co.belvirex.app.utils.enums

/** Actions a product screen reports back to the products list that opened it (result extra "action"). */
enum class CollectionResultAction {
    /** The countdown timer of the product ended: the product has launched and its list entry must be refreshed. */
    COUNTDOWN_TIMER_FINISH
}
