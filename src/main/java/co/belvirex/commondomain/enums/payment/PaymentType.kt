package co.belvirex.commondomain.enums.payment

/** Payment methods the app shows or starts a checkout with; [paymentMethod] is the provider's display name. */
enum class PaymentType(val paymentMethod: String) {
    SHOP_PAY("Shop Pay"),
    QUAD_PAY("Zip"),
    AFTER_PAY("Afterpay"),
    KLARNA("Klarna"),
    SEZZLE("Sezzle"),
    AFFIRM("Affirm")
}
