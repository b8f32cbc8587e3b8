/*
 * Properties declared in the body are left out of equals, hashCode, toString and copy.
 */
package co.belvirex.app.referral.data.models

data class Contact(
    val id: String,
    val name: String
) {
    var phoneNumbers: List<String> = emptyList()
    var emails: List<String> = emptyList()
}
