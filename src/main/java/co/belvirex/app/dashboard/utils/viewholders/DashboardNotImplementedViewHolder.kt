package co.belvirex.app.dashboard.utils.viewholders

import android.view.ViewGroup
import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.commonandroid.extensions.view.gone

/** Holder of the block types this app doesn't render: an empty, collapsed row. */
class DashboardNotImplementedViewHolder(
    parent: ViewGroup
) : DashboardBlockViewHolder(parent, R.layout.item_dashboard_not_implemented) {

    override fun onBlockChange(block: DashboardBlock) {
        itemView.gone()
    }
}
