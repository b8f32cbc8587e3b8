package co.belvirex.commonui.enums

/**
 * The page a product badge is shown on (badges are configured per page).
 */
enum class UIBadgePage {
    /**
     * Order sets ordinal(): PRODUCT_DETAILS is 0, PRODUCT_LIST is 1.
     */
    PRODUCT_DETAILS,
    PRODUCT_LIST
}
