package co.belvirex.app.dashboard.utils.viewholders

import co.belvirex.app.dashboard.utils.sealeds.DashboardBlocksPayload

/** A dashboard view holder that updates itself in place from a block's loaded payload. */
interface DashboardPayloadHandler {
    fun handlePayload(payload: DashboardBlocksPayload)
}
