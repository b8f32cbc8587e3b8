package co.belvirex.commonui.interfaces

/**
 * A view holder that logs an impression when it has been on screen (see ViewHolderImpressionMonitor).
 */
interface ViewHolderImpression {
    fun logImpression()
}
