package co.belvirex.app.referral.data

import co.belvirex.app.referral.data.models.Contact

/** The device's contacts. */
interface ContactsRepositoryInterface {

    /** Every contact with its phone numbers and emails, sorted by name. */
    suspend fun fetchContacts(): List<Contact>
}
