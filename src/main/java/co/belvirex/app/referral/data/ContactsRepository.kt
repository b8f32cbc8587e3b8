/*
 * Builds the contact list on the IO dispatcher from two provider queries, phone rows and then
 * email rows. Both queries fill the same maps keyed by contact id. A name entry is made only for
 * rows that carry a value, so each listed id has a phone number or an email. The contacts are then
 * sorted by name, ignoring case.
 */
package co.belvirex.app.referral.data

import android.content.ContentResolver
import android.database.Cursor
import android.provider.ContactsContract
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.referral.data.models.Contact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The contacts of the device's contacts provider (needs READ_CONTACTS): one [Contact] per contact that has a
 * phone number or an email, named by its display name (or its first number or email when it has none).
 */
class ContactsRepository(
    private val contentResolver: ContentResolver = BelvirexBaseApplication.instance.contentResolver
) : ContactsRepositoryInterface {

    override suspend fun fetchContacts(): List<Contact> = withContext(Dispatchers.IO) {
        // Ids keep their first-seen order, with phone rows first. The sort below is stable, so
        // names equal apart from case stay in that order.
        val names = linkedMapOf<String, String?>()
        val phones = hashMapOf<String, MutableList<String>>()
        val emails = hashMapOf<String, MutableList<String>>()

        readData(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            names,
            phones
        )
        readData(
            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            ContactsContract.CommonDataKinds.Email.ADDRESS,
            names,
            emails
        )

        // Every id here has at least one phone number or email, since `readData` adds a name entry
        // only after a non-empty value.
        names.mapNotNull { (id, displayName) ->
            val contactPhones = phones[id].orEmpty()
            val contactEmails = emails[id].orEmpty()
            // A missing or blank display name falls back to the first phone number, then the first
            // email: name "  " with phone "555" gives "555".
            val name = displayName?.trim()?.takeIf { it.isNotEmpty() }
                ?: contactPhones.firstOrNull()
                ?: contactEmails.firstOrNull()
                ?: return@mapNotNull null
            Contact(id = id, name = name).apply {
                this.phoneNumbers = contactPhones
                this.emails = contactEmails
            }
        }.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
    }

    /** Reads the [valueColumn] of every data row of [uri] into [values] by contact id, and the contacts' names. */
    private fun readData(
        uri: android.net.Uri,
        valueColumn: String,
        names: MutableMap<String, String?>,
        values: MutableMap<String, MutableList<String>>
    ) {
        val projection = arrayOf(
            ContactsContract.Data.CONTACT_ID,
            ContactsContract.Data.DISPLAY_NAME_PRIMARY,
            valueColumn
        )
        // A null cursor means no rows are read. `use` closes the cursor even if reading throws.
        contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                // Rows with no contact id or a blank value are skipped.
                val id = cursor.string(ContactsContract.Data.CONTACT_ID) ?: continue
                val value = cursor.string(valueColumn)?.trim()?.takeIf { it.isNotEmpty() } ?: continue
                // `names[id] == null` is true both for a new id and for one stored with a null
                // name. A later row can therefore fill in a missing name, and the first non-null
                // name wins.
                if (names[id] == null) names[id] = cursor.string(ContactsContract.Data.DISPLAY_NAME_PRIMARY)
                val contactValues = values.getOrPut(id) { mutableListOf() }
                // Duplicates are removed on exact text only, so "555 1234" and "5551234" are both
                // kept.
                if (value !in contactValues) contactValues.add(value)
            }
        }
    }

    /**
     * A column missing from the cursor (index -1) and an SQL NULL both read as null.
     */
    private fun Cursor.string(column: String): String? =
        getColumnIndex(column).takeIf { it >= 0 }?.let { if (isNull(it)) null else getString(it) }
}
