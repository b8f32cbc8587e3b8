/*
 * Holds an immutable dashboard block list with an optional updated position, a payload and a
 * sequence number.
 */
package co.belvirex.app.dashboard.utils.pokos

import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlocksPayload

data class DashboardBlocksState(
    val blocks: List<DashboardBlock>,
    val positionUpdated: Int? = null,
    val payload: DashboardBlocksPayload,
    val sequence: Int,
)
