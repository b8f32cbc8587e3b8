/*
 * Shows one contact as a list row. The holder inflates its row from the parent, and bind fills in
 * the name, first number and check state. A tap on the row sends the contact and its list item to
 * the listener.
 */
package co.belvirex.app.referral.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import co.belvirex.app.referral.contactsharing.ContactListItem
import co.belvirex.app.referral.contactsharing.ContactListener
import co.belvirex.app.referral.databinding.ItemContactBinding
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonui.viewholders.BaseViewHolder

class ContactViewHolder(
    parent: ViewGroup,
    private val inflater: LayoutInflater = LayoutInflater.from(parent.context),
    private val binding: ItemContactBinding = ItemContactBinding.inflate(inflater, parent, false),
    val listener: ContactListener
)
    : BaseViewHolder<ContactListItem>(binding.root) {

    override fun bind(contactListItem: ContactListItem) {
        // For any other item type, nothing is rebound, so a recycled row keeps what it showed
        // before.
        if (contactListItem is ContactListItem.ContactItem) {
            val contact = contactListItem.contact

            with(binding) {
                contactName.text = contact.name
                // If the contact has no phone numbers, firstOrNull gives null.
                contactNumber.text = contact.phoneNumbers.firstOrNull()

                contactCheckbox.isChecked = contactListItem.checked

                contactContainer.setSafeOnClickListener {
                    listener.onContactClick(contact, contactListItem)
                }
            }
        }
    }
}
