/*
 * Observer of the tab's blocks state: each DashboardBlocksState it receives is handed to the
 * fragment's blocksStateObserver.
 */
package co.belvirex.app.dashboard.modules

import co.belvirex.app.dashboard.utils.pokos.DashboardBlocksState

internal class DashboardTabFragmentRegisterObserversClosure1x1(private val receiver: DashboardTabFragment) :
    (DashboardBlocksState) -> Unit {
    override fun invoke(dashboardBlocksState: DashboardBlocksState) {
        receiver.blocksStateObserver(dashboardBlocksState)
    }
}
