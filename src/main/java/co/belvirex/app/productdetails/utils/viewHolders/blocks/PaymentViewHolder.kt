/*
 * Binds the add-to-cart section of the product page. onItemChanged sets the button text, the Shop
 * Pay visibility and the availability from the view item. handlePayload later updates only the
 * availability when the selected options change. The three button callbacks forward to
 * PDPStateListener.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockPaymentBinding
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.PaymentViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload

/**
 * Payment buttons block: add to cart, Shop Pay, notify when available or sold out,
 * depending on the availability of the selected variant.
 */
class PaymentViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener
) : PDPBlockViewHolder(parent, layoutRes = R.layout.item_block_payment), PDPPayloadHandler {

    private val binding = ItemBlockPaymentBinding.bind(itemView)

    /**
     * The callbacks depend on no item, so they are wired once when the holder is created rather
     * than on each bind.
     */
    init {
        binding.addToCartSectionView.apply {
            addToBagClickListener = { listener.addToCartAttempt() }
            shopPayButtonClickListener = { listener.openShopPayCheckout() }
            notifyWhenAvailableClickListener = { listener.notifyWhenAvailable() }
        }
    }

    override fun onItemChanged(block: PDPBlockViewItem) {
        val item = block as? PaymentViewItem ?: return

        binding.addToCartSectionView.apply {
            setAddToCartButtonText(item.addToBagButtonText)
            setShopPayButtonVisibility(item.enableShopPayButton)
            setProductAvailability(item.productAvailability)
        }
    }

    override fun handlePayload(payload: PDPPayload) {
        if (payload is PDPPayload.SelectedProductOptionsChanged) {
            // A null availability type leaves the current availability unchanged. Payloads never
            // touch the button text or the Shop Pay visibility.
            payload.productAvailabilityType?.let(binding.addToCartSectionView::setProductAvailability)
        }
    }
}
