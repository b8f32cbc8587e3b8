/*
 * Shows a product-page block of user-generated content: a title, a view-all link and a horizontal
 * list. The list is fed by an adapter from the application's UGC feature. The holder registers
 * itself as that adapter's UGCListener, so product taps and view-all taps inside the list come
 * back here and are passed on to PDPStateListener. Items arrive either in a full bind through
 * onItemChanged or later in a UGCLoaded payload. Both paths go through setItems, which hides the
 * whole block when the list is empty.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockUgcBinding
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.UGCViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload
import co.belvirex.app.utils.listeners.UGCListener
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.models.ugc.UGCItem
import co.belvirex.commonui.adapters.ugc.BaseUGCAdapter
import co.belvirex.datamodel.models.ugc.UGCProduct

import com.bumptech.glide.Glide
import com.belvirex.tracker.events.ProductViewSource

class PDPUGCViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener
) : PDPBlockViewHolder(
    parent,
    layoutRes = R.layout.item_block_ugc
), UGCListener, PDPPayloadHandler {

    private val binding by lazy { ItemBlockUgcBinding.bind(itemView) }
    /**
     * Set only in onItemChanged, and both view-all handlers read it. Neither handler may fire
     * before the first bind, or Kotlin throws for the uninitialized lateinit.
     */
    private lateinit var productRawId: String
    private val adapter: BaseUGCAdapter = BelvirexBaseApplication.instance.ugcFeature.getUGCAdapter(
        Glide.with(context),
        this
    )

    init {
        binding.ugcBlockRecyclerView.adapter = adapter
    }

    override fun onItemChanged(block: PDPBlockViewItem) {
        if (block !is UGCViewItem) return
        productRawId = block.productRawId
        val themeColors = block.themeV2Colors
        setItems(block.ugcItems)
        binding.apply {
            titleTextView.setTextColor(themeColors.primaryTextColor(titleTextView.context))
            titleTextView.text = block.title
            viewAllTextView.setTextColor(themeColors.secondaryTextColor(viewAllTextView.context))
            viewAllTextView.setSafeOnClickListener {
                listener.openUGC(productRawId)
            }
        }
    }

    override fun onProductClicked(product: UGCProduct) {
        // An item whose product has no id is ignored, so no product page is opened for it.
        product.productId?.let {
            listener.openProductFromId(it, null, ProductViewSource.pdp_four_sixty_block, true)
        }
    }

    override fun onViewAllClicked() {
        listener.openUGC(productRawId)
    }

    override fun handlePayload(payload: PDPPayload) {
        if (payload is PDPPayload.UGCLoaded) setItems(payload.ugcItems)
    }

    /**
     * An empty list hides the title, the link and the list together and skips submitList, so the
     * adapter keeps whatever list it had before.
     */
    private fun setItems(ugcItems: List<UGCItem>) {
        val isVisible = ugcItems.isNotEmpty()
        binding.apply {
            titleTextView.setVisible(isVisible)
            viewAllTextView.setVisible(isVisible)
            ugcBlockRecyclerView.setVisible(isVisible)
            if (isVisible) {
                adapter.submitList(ugcItems)
            }
        }
    }
}
