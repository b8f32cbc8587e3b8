package co.belvirex.app.referral.contactsharing

import co.belvirex.app.referral.data.models.Contact

/** Hears the choice of contacts in the contact list. */
interface ContactListener {

    fun onContactSelected(contact: Contact)

    fun onContactDeselected(contact: Contact)

    /** A tap on a contact's row: checks or unchecks it, and reports the choice. */
    fun onContactClick(contact: Contact, contactItem: ContactListItem.ContactItem) {
        contactItem.checked = !contactItem.checked
        if (contactItem.checked) {
            onContactSelected(contact)
        } else {
            onContactDeselected(contact)
        }
    }
}
