package co.belvirex.commondomain.pokos.usergating

import co.belvirex.commondomain.enums.payment.PaymentType

/**
 * What the "sign in required" dialog shows.
 *
 * @property paymentType the payment the shopper started (Shop Pay), resumed after signing in.
 * @property isGatedLoginAllowed whether signing in can lift the gate (null: unknown, treated as allowed).
 */
data class GatedLoginData(
    val title: String? = null,
    val message: String? = null,
    val subtext: String? = null,
    val imageUrl: String? = null,
    val buttonText: String? = null,
    val signInButtonText: String? = null,
    val cancelButtonText: String? = null,
    val paymentType: PaymentType? = null,
    val isGatedLoginAllowed: Boolean? = null
)
