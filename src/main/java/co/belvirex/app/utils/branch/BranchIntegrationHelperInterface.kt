package co.belvirex.app.utils.branch

/** The Branch (deep links and attribution) integration of the store. */
interface BranchIntegrationHelperInterface {

    /** Stops (or resumes) Branch's tracking of the shopper, as the customer chose. */
    fun setTrackingDisabled(disabled: Boolean)
}
