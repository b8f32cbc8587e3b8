package co.belvirex.commondomain.enums.storelocator

/** Whether the store locator lists all stores or asks to pick a store for in-store pickup. */
enum class StoreSelectionMode {
    /**
     * An exhaustive when over this enum must handle both modes.
     */
    SELECT_PICKUP_STORE,
    ALL_STORES
}
