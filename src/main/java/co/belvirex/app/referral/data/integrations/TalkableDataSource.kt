/*
 * Supplies Talkable referral data. The on/off and auto-present flags and the offer details come
 * from the first enabled Talkable entry in the integration settings. The referral link is fetched
 * through Retrofit from the Parse server. The flags are read once at construction, while offer
 * details rescan the settings on each call. Failures in the offer and link paths are logged and
 * rethrown as AsyncException subtypes carrying a localized message.
 */
package co.belvirex.app.referral.data.integrations

import co.belvirex.app.R
import co.belvirex.app.models.settings.TalkableIntegration
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.referral.data.ReferralDataSource
import co.belvirex.app.referral.data.ReferralService
import co.belvirex.app.referral.data.models.ReferralRequest
import co.belvirex.app.utils.constants.BelvirexConstants
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepository
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.datamodel.models.referral.ReferralOfferDetails
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse

class TalkableDataSource(
    private val logger: LogHelperInterface = LogHelper,
    private val retrofitHelper: RetrofitHelper = RetrofitHelper,
    private val appSwitchRepository: AppSwitchRepositoryInterface = AppSwitchRepository(),
    private val belvirexUserRepository: BelvirexUserRepository = BelvirexUserRepository,
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
) : ReferralDataSource {

    /**
     * Set once in init, so settings changes after construction are not seen by this instance.
     */
    private val isEnabled: Boolean
    private val isAutoPresentEnabled: Boolean

    init {
        // Lookup only returns an enabled entry, so this is true exactly when one exists;
        // autoPresent is likewise read only from an enabled entry, otherwise false.
        isEnabled = getTalkableIntegration()?.enabled.orFalse()
        isAutoPresentEnabled = getTalkableIntegration()?.autoPresent.orFalse()
    }

    /**
     * Returns the first settings entry that is both a TalkableIntegration and enabled, passing
     * over disabled ones, or null when none match or the list is empty.
     */
    private fun getTalkableIntegration(): TalkableIntegration? = run {
        IntegrationHelper.getIntegrationsFromSettings().forEach { integration ->
            if (integration is TalkableIntegration && integration.enabled) {
                return@run integration
            }
        }

        return@run null
    }

    override fun isEnabled(): Boolean = isEnabled

    override fun isAutoPresentEnabled(): Boolean? = isAutoPresentEnabled

    /**
     * Each field performs its own settings scan; with no enabled entry all four are null rather
     * than an error.
     */
    override fun getOfferDetails(): ReferralOfferDetails = try {
        ReferralOfferDetails(
            getTalkableIntegration()?.customImage,
            getTalkableIntegration()?.onboardingText,
            getTalkableIntegration()?.shareMessage,
            getTalkableIntegration()?.shareIntent
        )
    } catch (e: Exception) {
        // Logs the original cause before replacing it with a NullDataException whose message comes
        // from string resources.
        logger.logError(TAG, e.message, e)
        throw AsyncException.NullDataException(
            resourceRepository.getString(R.string.referral_error_failed_to_parse_offer_details)
        )
    }

    override suspend fun getReferralLink(email: String?): String? {
        return try {
            val authToken = belvirexUserRepository.getAuthToken()
            // Skips the network call when neither credential is present; either one alone is
            // enough to proceed.
            if (authToken.isNullOrEmpty() && email.isNullOrEmpty()) {
                null
            } else {
                // With only an email, the Authorization header is sent as an empty string.
                val token = authToken ?: ""

                // The final header order is application id, then the shared mobile headers, then
                // Authorization.
                val headers: MutableList<Pair<String, String>> =
                    BelvirexConstants.mobileUpdateHeaders.toMutableList().apply {
                        add(Pair("Authorization", token))
                    }

                (retrofitHelper.createClient(
                    baseUrl = ConfigDataSource.parseServer,
                    headers = listOf(
                        "X-Parse-Application-Id" to ConfigDataSource.parseApplicationId
                    ) + headers
                ).create(ReferralService::class.java)?.fetchReferralData(
                    ReferralRequest(
                        referralPartner = IntegrationValues.TALKABLE.value,
                        appId = appSwitchRepository.getCurrentAppId(),
                        email = email
                    )
                ))?.referralLink
            }
        } catch (e: Exception) {
            // Any exception from client creation or the request is logged and replaced by
            // FetchFailedException, so callers never see the original type.
            logger.logError(TAG, e.message, e)
            throw AsyncException.FetchFailedException(
                resourceRepository.getString(R.string.referral_error_failed_to_fetch_referral_link)
            )
        }
    }
}
