/*
 * The holder shows a shoppable Instagram block's images in a carousel. The block's theme colors
 * tint the title and "view all" text, and every carousel item is built with them. Images come from
 * the bound block first, then from any UGCImagesLoaded payload. Taps on items and "view all" go to
 * the UGC listener.
 */
package co.belvirex.app.dashboard.utils.viewholders

import android.view.ViewGroup
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.databinding.ItemDashboardUgcBinding
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlocksPayload
import co.belvirex.app.utils.listeners.UGCListener
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commondomain.models.ugc.UGCItem
import co.belvirex.commonui.adapters.ugc.BaseUGCAdapter
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.datamodel.models.ugc.UGCImage
import com.bumptech.glide.RequestManager

/** Shoppable Instagram block: a carousel of the store's UGC images; "view all" opens the UGC screen. */
class DashboardUGCViewHolder(
    parent: ViewGroup,
    glideManager: RequestManager,
    private val ugcListener: UGCListener
) : DashboardBlockViewHolder(parent, R.layout.item_dashboard_ugc), DashboardPayloadHandler {

    private val binding = ItemDashboardUgcBinding.bind(itemView)
    /**
     * setImages reads the colors stored here; when none are stored, it falls back to the holder's
     * block if that is a shoppable Instagram block, and with neither it changes nothing.
     */
    private var themeV2Colors: ThemeV2Colors? = null
    private val adapter: BaseUGCAdapter =
        BelvirexBaseApplication.instance.ugcFeature.getUGCAdapter(glideManager, ugcListener)

    init {
        binding.ugcRecyclerView.adapter = adapter
        binding.viewAll.setSafeOnClickListener {
            ugcListener.onViewAllClicked()
        }
    }

    override fun onBlockChange(block: DashboardBlock) {
        if (block !is DashboardBlock.ShoppableInstagramBlock) return

        val context = itemView.context
        // The colors are stored before setImages runs, because setImages builds every item with
        // them.
        themeV2Colors = block.themesV2Colors
        binding.collectionTitle.setTextColor(block.themesV2Colors.primaryTextColor(context))
        binding.viewAll.setTextColor(block.themesV2Colors.secondaryTextColor(context))
        setImages(block.ugcImages)
    }

    override fun handlePayload(payload: DashboardBlocksPayload) {
        // Every UGCImagesLoaded payload replaces the shown images; no position or block is
        // checked.
        if (payload is DashboardBlocksPayload.UGCImagesLoaded) {
            setImages(payload.ugcImages)
        }
    }

    // The images, then the carousel's "view all" tile
    private fun setImages(ugcImages: List<UGCImage>) {
        val colors = themeV2Colors ?: (block as? DashboardBlock.ShoppableInstagramBlock)?.themesV2Colors ?: return
        itemView.setBlockVisible(ugcImages.isNotEmpty())
        // For example, three images give four items (the three images, then the "view all" tile);
        // no images give an empty list with no tile, and the row is hidden.
        adapter.submitList(
            if (ugcImages.isEmpty()) emptyList()
            else ugcImages.map { UGCItem.Model(colors, it) } + UGCItem.ViewAll(colors)
        )
    }
}
