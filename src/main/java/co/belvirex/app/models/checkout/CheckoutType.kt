package co.belvirex.app.models.checkout

/** How a checkout is completed: the store's web checkout or Shop Pay. */
enum class CheckoutType {
    WEB,
    SHOP_PAY
}
