package co.belvirex.app.utils.pokos

import androidx.annotation.DrawableRes

/** Texts and logo of the "pay in installments" explanation dialog of one payment provider. */
data class InstallmentPaymentDialogData(
    @DrawableRes val paymentMethodLogo: Int?,
    val paymentMethodName: String,
    val paymentTitle: String,
    val paymentDescription: String,
    val choosePaymentTitle: String,
    val choosePaymentDescription: String,
    val howToPayTitle: String,
    val howToPayDescription: String,
    val whenToPayTitle: String,
    val whenToPayDescription: String
)
