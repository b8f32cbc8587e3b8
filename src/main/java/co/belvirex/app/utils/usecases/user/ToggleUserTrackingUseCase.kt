package co.belvirex.app.utils.usecases.user

import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.branch.BranchIntegrationHelperInterface
import co.belvirex.app.utils.helpers.PreferencesHelperInterface

/**
 * Records the customer's choice about third-party tracking: analytics stop (or resume) reporting
 * events and the attribution (Branch) tracking is disabled (or enabled) with it.
 */
class ToggleUserTrackingUseCase(
    private val analyticsHelper: AnalyticsInterface,
    private val preferencesHelper: PreferencesHelperInterface,
    private val branchIntegrationHelper: BranchIntegrationHelperInterface
) : ToggleUserTrackingUseCaseInterface {

    override suspend fun invoke(optedOut: Boolean) {
        if (optedOut) {
            // The last event is reported before reporting stops.
            (analyticsHelper as? AnalyticsHelper)?.logThirdPartyTrackingChanged(optedOut = true)
            preferencesHelper.setOptedOutOfThirdPartyTracking(true)
        } else {
            preferencesHelper.setOptedOutOfThirdPartyTracking(false)
            (analyticsHelper as? AnalyticsHelper)?.logThirdPartyTrackingChanged(optedOut = false)
        }
        branchIntegrationHelper.setTrackingDisabled(optedOut)
    }
}
