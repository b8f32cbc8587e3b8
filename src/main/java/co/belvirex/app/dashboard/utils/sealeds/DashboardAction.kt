/*
 * Closed set of dashboard actions; its one case pairs a block id with a multiplier.
 */
package co.belvirex.app.dashboard.utils.sealeds

sealed class DashboardAction {
    data class MultiplierChanged(
        val blockId: String,
        val multiplier: Float
    ) : DashboardAction()
}
