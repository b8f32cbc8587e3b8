/*
 * Loads a referral offer, made of offer details plus a referral link, and publishes it to the
 * screen. init starts a fetch as soon as the view model is built. fetchReferralOffer shows
 * loading, builds the offer inside viewModelScope, posts it to referralOfferLiveData and passes it
 * to an optional callback. A failure in either lookup is logged and rethrown as
 * FetchFailedException. buildReferralOffer catches that, logs it again and throws a new one with
 * the offer error message, which fetchReferralOffer then posts to errorLiveData.
 */
package co.belvirex.app.referral

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.referral.data.ReferralRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.datamodel.models.referral.ReferralOffer
import co.belvirex.datamodel.models.referral.ReferralOfferDetails
import co.belvirex.utilities.LogHelperInterface
import kotlinx.coroutines.launch

class ReferralViewModel(
    private val logger: LogHelperInterface = LogHelper,
    private val referralRepository: ReferralRepository = ReferralRepository,
    private val userRepository: UserRepository = UserRepository,
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    private val belvirexUserRepository: BelvirexUserRepository = BelvirexUserRepository
) : BaseViewModel() {

    val referralOfferLiveData: MutableLiveData<ReferralOffer> = MutableLiveData()

    val errorLiveData : SingleLiveEvent<BelvirexError> = SingleLiveEvent()

    /**
     * True only when the user is logged in and the auth token is neither null nor empty. A
     * logged-in user whose token is null counts as signed out.
     */
    fun isUserSignedIn() = userRepository.isUserLoggedIn && belvirexUserRepository.authToken.isNullOrEmpty().not()

    init {
        // Runs with no email. A signed-out user therefore gets getReferralLink(null) when
        // referrals are enabled.
        fetchReferralOffer()
    }

    /**
     * email matters only when the user is not signed in. onComplete runs only after a successful
     * build, never on error.
     */
    fun fetchReferralOffer(email: String? = null, onComplete: ((ReferralOffer) -> Unit)? = null) {
        showLoading()
        viewModelScope.launch {
            try {
                val referralOffer = buildReferralOffer(email)
                onComplete?.invoke(referralOffer)
            } catch (error: Exception) {
                errorLiveData.postValue(BelvirexError(error.message))
            }
            // Sits after the try/catch, so loading is hidden whether the build succeeded or threw
            // an Exception.
            hideLoading()
        }
    }

    private fun fetchOfferDetails(): ReferralOfferDetails? {
        return try {
            // When referrals are disabled, this returns null without reading offerDetails.
            if (referralRepository.isEnabled) referralRepository.offerDetails else null
        } catch (error: Exception) {
            logger.logError(
                LogHelper.getTAG(this),
                "Error loading offer: ${error.message}",
                error
            )
            // The caller sees only the localized message; the original exception survives only in
            // the log.
            throw AsyncException.FetchFailedException(
                resourceRepository.getString(R.string.referrals_offer_error_message)
            )
        }
    }

    private suspend fun fetchReferralLink(email: String?): String? {
        return try {
            // Enabled and signed in uses the stored user email and ignores the argument. Disabled
            // gives a null link. Enabled and signed out passes the argument through, which may be
            // null.
            when {
                referralRepository.isEnabled && isUserSignedIn() -> referralRepository.getReferralLink(
                    userRepository.userEmail
                )

                referralRepository.isEnabled.not() -> null
                else -> referralRepository.getReferralLink(email)
            }
        } catch (error: Exception) {
            val exceptionMessage =
                resourceRepository.getString(R.string.referrals_generate_link_error_message)
            logger.logError(
                LogHelper.getTAG(this),
                "Error loading offer: ${error.message}",
                error
            )
            // Same pattern as the details lookup, but with the link-generation message.
            throw AsyncException.FetchFailedException(exceptionMessage)
        }
    }

    private suspend fun buildReferralOffer(email: String?): ReferralOffer {
        return try {
            // Details are fetched before the link. If the details lookup throws, the link is never
            // requested.
            val referralOffer = ReferralOffer(
                offerDetails = fetchOfferDetails(),
                referralLink = fetchReferralLink(email)
            )
            // Published before returning, so observers receive the offer even when no callback was
            // given.
            referralOfferLiveData.postValue(referralOffer)
            referralOffer
        } catch (error: Exception) {
            logger.logError(
                LogHelper.getTAG(this),
                "Error loading offer: ${error.message}",
                error
            )
            // Any failure from either lookup is rethrown here with the offer error message. The
            // link-specific message from fetchReferralLink is replaced and does not reach
            // errorLiveData.
            throw AsyncException.FetchFailedException(
                resourceRepository.getString(R.string.referrals_offer_error_message)
            )
        }
    }

}
