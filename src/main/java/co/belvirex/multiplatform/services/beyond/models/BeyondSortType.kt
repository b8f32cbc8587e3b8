package co.belvirex.multiplatform.services.beyond.models

/** Sort orders of a Beyond search; [key] is the `sortOrderCode` sent, and the `field` of the settings' sort options. */
enum class BeyondSortType(val key: String) {
    BestMatched("best_matched"),
    BestSelling("best_selling"),
    OnSale("on_sale"),
    PriceLowHigh("price_low_high"),
    PriceHighLow("price_high_low"),
    CustomerRating("customer_rating"),
    NewArrivals("new_arrivals")
}
