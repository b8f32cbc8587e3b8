/*
 * Loads the SMS opt-in integration as soon as the view model is created and exposes it, plus an
 * error and an SMS intent, through LiveData. The load runs in viewModelScope between showLoading
 * and hideLoading. fetchSmsInfoDetails asks the repository only when the integration is enabled.
 * buildSmsOptInInfo publishes the result, and any failure is logged, rethrown as a
 * FetchFailedException with a localized generic message and finally posted to errorLiveData.
 */
package co.belvirex.app.smsoptin

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.models.settings.integrations.attentive.AttentiveIntegration
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.smsoptin.data.SmsOptInRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.smsoptin.SmsOptInRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.utilities.LogHelperInterface
import kotlinx.coroutines.launch

/**
 * The view model instance used to retrieve the SMS Opt-In settings and populate the views showing them.
 *
 */
class SmsOptInViewModel(
    private val logger: LogHelperInterface = LogHelper,
    private val smsOptInRepository: SmsOptInRepositoryInterface = SmsOptInRepository,
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository
) : BaseViewModel() {

    // region Variables
    val smsOptInLiveData: MutableLiveData<AttentiveIntegration> = MutableLiveData()
    val errorLiveData: SingleLiveEvent<BelvirexError> = SingleLiveEvent()
    val sendSmsLiveEvent: SingleLiveEvent<Intent> = SingleLiveEvent()
    // endregion

    // region Initialization
    init {
        // Runs during construction, so the load starts once per view model rather than once per
        // view.
        fetchSmsOptInInfo()
    }
    // endregion

    // region Functions

    /**
     * Loads the SMS Opt-In information, posting an error if it fails.
     */
    private fun fetchSmsOptInInfo() {
        showLoading()
        viewModelScope.launch {
            try {
                buildSmsOptInInfo()
            } catch (ex: Exception) {
                // The exception arriving here is the FetchFailedException built in
                // buildSmsOptInInfo. A disabled integration posts neither data nor an error.
                errorLiveData.postValue(BelvirexError(ex.message))
            }
            // Reached after success and after a caught failure alike, so the progress bar is
            // hidden in both cases.
            hideLoading()
        }
    }

    /**
     * Fetches the SMS Opt-In details if the integration is enabled.
     *
     * @return The integration details, or null when it is disabled.
     */
    private fun fetchSmsInfoDetails(): AttentiveIntegration? {
        return try {
            // isEnabled is checked first, so a disabled integration returns null without calling
            // getSmsOptInDetails.
            if (smsOptInRepository.isEnabled) {
                smsOptInRepository.getSmsOptInDetails()
            } else null
        } catch (ex: Exception) {
            logger.logError(LogHelper.getTAG(this), "Error loading SmsOptIn: ${ex.message}", ex)
            throw AsyncException.FetchFailedException(resourceRepository.getString(R.string.error_something_went_wrong))
        }
    }


    /**
     * Builds the SMS Opt-In information.
     */
    private fun buildSmsOptInInfo() {
        try {
            val smsOptInInfo = fetchSmsInfoDetails()
            // A null result leaves smsOptInLiveData without a value, so its observers are not
            // called.
            smsOptInInfo?.let { smsOptInLiveData.postValue(it) }
        } catch (ex: Exception) {
            logger.logError(
                LogHelper.getTAG(this),
                "Error loading SmsOptIn: ${ex.message}",
                ex
            )
            // A failure coming from fetchSmsInfoDetails is logged a second time here and wrapped
            // again; the original exception is kept only in the logs.
            throw AsyncException.FetchFailedException(
                resourceRepository.getString(
                    R.string.error_something_went_wrong
                )
            )
        }
    }

    fun createSmsIntent(optPhoneNumber: String, optMessage: String) {
        // For number 5551234 the URI is smsto:5551234. ACTION_SENDTO with the smsto scheme targets
        // messaging apps, and sms_body prefills the message text.
        val smsTo = "${SMS_DATA}$optPhoneNumber"
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse(smsTo)
        intent.putExtra(SMS_EXTRA_BODY, optMessage)

        // Published as an event so the view, which holds the Activity, starts the intent.
        sendSmsLiveEvent.postValue(intent)
    }

    // endregion

    // region Companion object
    companion object {
        private const val SMS_DATA = "smsto:"
        private const val SMS_EXTRA_BODY = "sms_body"
    }
    // endregion
}
