/*
 * Loads the installment payment dialog content from a repository on each setup() call and
 * publishes it through a live event that the dialog fragment observes.
 */
package co.belvirex.app.productdetails.modules.installmentpaymentdialog

import androidx.lifecycle.ViewModel
import co.belvirex.app.utils.pokos.InstallmentPaymentDialogData
import co.belvirex.app.utils.repositories.installmentpayments.InstallmentPaymentRepository
import co.belvirex.app.utils.repositories.installmentpayments.InstallmentPaymentRepositoryInterface
import co.belvirex.commondomain.utils.SingleLiveEvent

class InstallmentPaymentDialogViewModel(
    private val installmentPaymentRepository: InstallmentPaymentRepositoryInterface =
        InstallmentPaymentRepository
) : ViewModel() {
    val installmentPaymentDialogLiveData =
        SingleLiveEvent<InstallmentPaymentDialogData>()

    fun setup() {
        buildInstallmentPaymentDialogData()
    }

    private fun buildInstallmentPaymentDialogData() {
        installmentPaymentRepository.getDialogData().also(installmentPaymentDialogLiveData::postValue)
    }
}
