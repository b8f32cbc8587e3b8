/*
 * Builds installment-offer texts and the matching explanation dialog for product prices.
 * shouldShowInstallmentPay decides whether an offer appears at all, based on the store currency.
 * getInstallmentProviderText splits the price into 12 payments for AFFIRM and 4 for every other
 * type, formats the share through MultiCurrencyRepository, and remembers the type in
 * lastPaymentType. getDialogData then builds all of its texts for that remembered type. Call it
 * after a text has been produced; otherwise it describes the default AFTER_PAY type.
 */
package co.belvirex.app.utils.repositories.installmentpayments

import co.belvirex.app.R
import co.belvirex.app.utils.pokos.InstallmentPaymentDialogData
import co.belvirex.app.utils.repositories.SettingsIntegrations
import co.belvirex.app.utils.repositories.SettingsIntegrations.string
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.commondomain.enums.payment.PaymentType
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Installment payment offers: pay-in-4 providers split the price in 4 payments, Affirm in 12
 * monthly ones. The store's currency is the "installment_payments" integration's "defaultCurrency".
 */
object InstallmentPaymentRepository : InstallmentPaymentRepositoryInterface {

    private const val INTEGRATION_NAME = "installment_payments"
    private const val PAY_IN_FOUR = 4
    private const val MONTHLY_PAYMENTS = 12

    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository

    /**
     * Volatile, so a write on one thread is seen by reads on others. It is one shared value, so
     * the dialog always describes whichever type was passed to getInstallmentProviderText last.
     */
    @Volatile
    private var lastPaymentType: PaymentType = PaymentType.AFTER_PAY

    override fun shouldShowInstallmentPay(showWhenDefaultCurrencySelected: Boolean?): Boolean {
        // Both null and false mean "always show"; only an explicit true compares currencies. A
        // missing integration or a missing defaultCurrency also shows the offer.
        if (showWhenDefaultCurrencySelected != true) return true
        val storeCurrency = SettingsIntegrations.find(INTEGRATION_NAME)?.string("defaultCurrency") ?: return true
        // The comparison ignores case, so a selected "usd" matches a store currency of "USD".
        return MultiCurrencyRepository.getCurrentSelectedCurrency().equals(storeCurrency, ignoreCase = true)
    }

    /**
     * Every payment method that matches some PaymentType's paymentMethod, ignoring case, gets the
     * same shared drawable; an unknown method gives null.
     */
    override fun getInstallmentProviderLogo(paymentMethod: String): Int? =
        PaymentType.entries.firstOrNull { it.paymentMethod.equals(paymentMethod, ignoreCase = true) }
            ?.let { R.drawable.infra_ic_installment_payment }

    override fun getInstallmentProviderText(price: BigDecimal, paymentType: PaymentType): String? {
        // Zero or negative prices give no text and leave lastPaymentType unchanged.
        if (price <= BigDecimal.ZERO) return null
        lastPaymentType = paymentType
        val payments = paymentsOf(paymentType)
        // The share is rounded HALF_UP to 2 places: 50.00 / 4 gives 12.50, and 100 / 12 gives
        // 8.33. The null currency makes formatCurrency use the shopper's currency and its default
        // fraction digits.
        val installment = MultiCurrencyRepository.formatCurrency(
            price.divide(BigDecimal(payments), 2, RoundingMode.HALF_UP),
            null
        )
        // The monthly string takes only the share and the method, while the other string also
        // takes the payment count as its first argument.
        return if (paymentType == PaymentType.AFFIRM) {
            resourceRepository.getString(R.string.infra_installment_monthly_text, installment, paymentType.paymentMethod)
        } else {
            resourceRepository.getString(R.string.infra_installment_text, payments, installment, paymentType.paymentMethod)
        }
    }

    override fun getDialogData(): InstallmentPaymentDialogData {
        val paymentType = lastPaymentType
        val provider = paymentType.paymentMethod
        val payments = paymentsOf(paymentType)
        return InstallmentPaymentDialogData(
            paymentMethodLogo = getInstallmentProviderLogo(provider),
            paymentMethodName = provider,
            paymentTitle = resourceRepository.getString(R.string.infra_installment_dialog_title, provider),
            paymentDescription = resourceRepository.getString(R.string.infra_installment_dialog_description, payments),
            choosePaymentTitle = resourceRepository.getString(R.string.infra_installment_choose_title),
            choosePaymentDescription = resourceRepository.getString(R.string.infra_installment_choose_description, provider),
            howToPayTitle = resourceRepository.getString(R.string.infra_installment_how_title),
            howToPayDescription = resourceRepository.getString(R.string.infra_installment_how_description, provider),
            whenToPayTitle = resourceRepository.getString(R.string.infra_installment_when_title),
            whenToPayDescription = if (paymentType == PaymentType.AFFIRM) {
                resourceRepository.getString(R.string.infra_installment_when_monthly_description)
            } else {
                resourceRepository.getString(R.string.infra_installment_when_description, payments)
            }
        )
    }

    private fun paymentsOf(paymentType: PaymentType): Int =
        if (paymentType == PaymentType.AFFIRM) MONTHLY_PAYMENTS else PAY_IN_FOUR
}
