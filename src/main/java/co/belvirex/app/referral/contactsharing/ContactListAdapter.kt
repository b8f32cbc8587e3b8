/*
 * Shows a diffed list of letter-header rows and contact rows, choosing each row's view holder from
 * the item's view type. Contact holders report taps to `rowListener`, not to the outer listener
 * directly. `rowListener` forwards every event and, after a tap, rebinds the tapped row.
 */
package co.belvirex.app.referral.contactsharing

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import co.belvirex.app.referral.data.models.Contact
import co.belvirex.app.referral.viewholders.ContactHeaderViewHolder
import co.belvirex.app.referral.viewholders.ContactViewHolder
import co.belvirex.commonui.viewholders.BaseViewHolder

/**
 * The contact list: letter headings and contacts with a check box. A tap on a contact checks or unchecks it and
 * tells the [contactListener].
 */
class ContactListAdapter(
    private val contactListener: ContactListener
) : ListAdapter<ContactListItem, BaseViewHolder<ContactListItem>>(ContactListItemDiffCallback) {

    /** Refreshes the row of a contact once it is checked or unchecked. */
    private val rowListener = object : ContactListener {
        // Selection and deselection go straight to the outer listener.
        override fun onContactSelected(contact: Contact) = contactListener.onContactSelected(contact)

        override fun onContactDeselected(contact: Contact) = contactListener.onContactDeselected(contact)

        override fun onContactClick(contact: Contact, contactItem: ContactListItem.ContactItem) {
            // The outer listener's `onContactClick` runs first; its default in `ContactListener`
            // flips `checked` on the item and reports the choice.
            contactListener.onContactClick(contact, contactItem)
            // `checked` changes on the item object itself, not through a newly submitted list, so
            // no diff sees it and the row is rebound by hand. An item that is no longer listed
            // gives -1 and is skipped.
            val position = currentList.indexOf(contactItem)
            if (position >= 0) notifyItemChanged(position)
        }
    }

    /**
     * Each item's `viewType` must match a `ContactViewType` ordinal for the holder choice below.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ContactListItem> =
        when (viewType) {
            // Only the HEADER ordinal gets a header holder; any other view type gets a contact
            // holder.
            ContactViewType.HEADER.ordinal -> ContactHeaderViewHolder(parent)
            else -> ContactViewHolder(parent = parent, listener = rowListener)
        }

    override fun onBindViewHolder(holder: BaseViewHolder<ContactListItem>, position: Int) {
        holder.bind(getItem(position))
    }

    private object ContactListItemDiffCallback : DiffUtil.ItemCallback<ContactListItem>() {
        /**
         * Headers match by letter and contacts by contact id; a header and a contact never match.
         */
        override fun areItemsTheSame(oldItem: ContactListItem, newItem: ContactListItem): Boolean =
            when {
                oldItem is ContactListItem.HeaderItem && newItem is ContactListItem.HeaderItem ->
                    oldItem.letter == newItem.letter
                oldItem is ContactListItem.ContactItem && newItem is ContactListItem.ContactItem ->
                    oldItem.contact.id == newItem.contact.id
                else -> false
            }

        /**
         * Content is compared with the items' `equals`.
         */
        override fun areContentsTheSame(oldItem: ContactListItem, newItem: ContactListItem): Boolean =
            oldItem == newItem
    }
}
