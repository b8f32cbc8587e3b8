/*
 * Models the contact list's rows, letter headers and contacts with a mutable checked flag, each
 * tagged with its view-type ordinal.
 */
package co.belvirex.app.referral.contactsharing

import co.belvirex.app.referral.data.models.Contact

sealed class ContactListItem(val viewType: Int) {
    data class HeaderItem(val letter: String) : ContactListItem(ContactViewType.HEADER.ordinal)
    data class ContactItem(val contact: Contact, var checked: Boolean = false) :
        ContactListItem(ContactViewType.CONTACT.ordinal)
}
