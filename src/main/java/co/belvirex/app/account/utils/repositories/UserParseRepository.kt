/*
 * Tells the backend which customer uses this device, along with the current app id and the stored
 * third-party tracking opt-out. Blank ids are skipped, and exceptions from the lookup or the call
 * are logged instead of thrown to the caller.
 */
package co.belvirex.app.account.utils.repositories

import co.belvirex.app.account.utils.datasources.UserParseDataSourceInterface
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import javax.inject.Inject

class UserParseRepository @Inject constructor(
    private val preferencesHelper: PreferencesHelperInterface,
    private val userParseDataSource: UserParseDataSourceInterface,
    private val appSwitchRepository: AppSwitchRepositoryInterface,
    private val analyticsHelper: AnalyticsInterface,
    private val logger: LogHelperInterface
) : UserParseRepositoryInterface {

    override suspend fun identifyUserToDevice(customerId: String?) {
        // A null, empty or all-space id, e.g. "  ", returns before any lookup or network call.
        if (customerId.isNullOrBlank()) return
        try {
            // The app id and the opt-out flag are read at call time inside the try, so a failure
            // while reading them is logged like a failed call.
            userParseDataSource.identifyUserToDevice(
                customerId = customerId,
                appId = appSwitchRepository.getCurrentAppId(),
                optedOutOfTracking = preferencesHelper.isOptedOutOfThirdPartyTracking()
            )
        } catch (error: Exception) {
            logger.logError(
                tag = LogHelper.getTAG(this),
                message = "failed to identify the customer to this device",
                error = error
            )
        }
    }
}
