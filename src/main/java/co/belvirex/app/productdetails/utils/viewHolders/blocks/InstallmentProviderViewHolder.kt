/*
 * Shows an installment offer row in the block's theme colors, with an optional vendor logo, and
 * keeps its text current. onItemChanged sets the text on a full bind, and handlePayload replaces
 * it when the selected product options change. Both paths go through setText, which also decides
 * whether the whole row is visible.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockInstallmentProviderBinding
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.pokos.viewitems.InstallmentProviderViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible

/**
 * Installment provider block: the provider's logo and its "pay in installments" text for the current price;
 * a tap opens the installment payment dialog.
 */
class InstallmentProviderViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener
) : PDPBlockViewHolder(parent, layoutRes = R.layout.item_block_installment_provider), PDPPayloadHandler {

    private val binding = ItemBlockInstallmentProviderBinding.bind(itemView)

    /**
     * The tap goes to the listener and needs nothing from the item, so it is registered once per
     * holder rather than on every bind.
     */
    init {
        binding.installmentPaymentLayout.setSafeOnClickListener {
            listener.openInstallmentPaymentDialog()
        }
    }

    override fun onItemChanged(block: PDPBlockViewItem) {
        val item = block as? InstallmentProviderViewItem ?: return

        with(binding) {
            installmentPaymentText.setTextColor(item.themeV2Colors.secondaryTextColor(context))
            // With no logo resource the drawable is set to null and the logo is hidden, so a
            // recycled holder does not keep the previous vendor's logo.
            installmentPaymentLogo.setImageDrawable(item.vendorLogoRes?.let { ContextCompat.getDrawable(context, it) })
            installmentPaymentLogo.setVisible(item.vendorLogoRes != null)
            installmentPaymentLogo.contentDescription = item.vendorName
        }
        setText(item.text)
    }

    override fun handlePayload(payload: PDPPayload) {
        if (payload is PDPPayload.SelectedProductOptionsChanged) {
            setText(payload.installmentPaymentText)
        }
    }

    /**
     * Null or blank text, for example from a payload whose installment text is null, hides the
     * whole block instead of showing an empty row.
     */
    private fun setText(text: String?) {
        binding.installmentPaymentText.text = text.orEmpty()
        itemView.setVisible(!text.isNullOrBlank())
    }
}
