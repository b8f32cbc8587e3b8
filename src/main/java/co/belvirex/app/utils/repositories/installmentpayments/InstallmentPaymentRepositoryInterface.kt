package co.belvirex.app.utils.repositories.installmentpayments

import androidx.annotation.DrawableRes
import co.belvirex.app.utils.pokos.InstallmentPaymentDialogData
import co.belvirex.commondomain.enums.payment.PaymentType
import java.math.BigDecimal

/** "Pay in installments" offers (Afterpay, Klarna, Zip, Sezzle, Affirm) shown on product pages. */
interface InstallmentPaymentRepositoryInterface {

    /** Whether the offer is shown; with [showWhenDefaultCurrencySelected], only while prices are in the store's currency. */
    fun shouldShowInstallmentPay(showWhenDefaultCurrencySelected: Boolean?): Boolean

    @DrawableRes
    fun getInstallmentProviderLogo(paymentMethod: String): Int?

    /** The offer for a price, e.g. "or 4 interest-free payments of $12.50 with Afterpay". */
    fun getInstallmentProviderText(price: BigDecimal, paymentType: PaymentType): String?

    /** The explanation dialog of the provider whose offer was shown last. */
    fun getDialogData(): InstallmentPaymentDialogData
}
