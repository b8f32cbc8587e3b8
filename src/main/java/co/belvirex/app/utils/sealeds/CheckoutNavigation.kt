package co.belvirex.app.utils.sealeds

import android.os.Parcelable
import co.belvirex.commondomain.enums.payment.PaymentType
import kotlinx.parcelize.Parcelize

/** How the user is taken to the checkout. */
sealed class CheckoutNavigation : Parcelable {

    /** The store's web checkout at [checkoutUrl], optionally opening a given payment method directly. */
    @Parcelize
    data class WebCheckout(
        val checkoutUrl: String,
        val paymentType: PaymentType? = null
    ) : CheckoutNavigation()
}
