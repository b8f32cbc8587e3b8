package co.belvirex.app.referral.contactsharing

/** The rows of the contact list: a letter heading, or a contact. */
enum class ContactViewType {
    HEADER,
    CONTACT
}
