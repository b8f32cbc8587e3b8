/*
 * Shows a contact-list header item's letter in the header row's text view.
 */
package co.belvirex.app.referral.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import co.belvirex.app.referral.contactsharing.ContactListItem
import co.belvirex.app.referral.databinding.ItemContactHeaderBinding
import co.belvirex.commonui.viewholders.BaseViewHolder

/** The letter heading over the contacts whose name starts with it. */
class ContactHeaderViewHolder(
    parent: ViewGroup,
    private val binding: ItemContactHeaderBinding =
        ItemContactHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : BaseViewHolder<ContactListItem>(binding.root) {

    override fun bind(item: ContactListItem) {
        // Items other than HeaderItem are ignored, so a recycled holder keeps the letter it showed
        // last.
        if (item is ContactListItem.HeaderItem) {
            binding.contactHeader.text = item.letter
        }
    }
}
