/*
 * Lists the states a product's availability can be in.
 */
package co.belvirex.app.productdetails.utils.enums

enum class ProductAvailabilityType {
    AVAILABLE,
    VARIANT_SELECTION_NEEDED,
    NOTIFY_WHEN_AVAILABLE,
    OUT_OF_STOCK
}
