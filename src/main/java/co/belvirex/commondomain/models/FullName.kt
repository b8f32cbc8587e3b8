package co.belvirex.commondomain.models

/**
 * A full name as typed in one field, split into first name (the first word) and last name (the rest).
 */
class FullName(fullName: String) {

    private val parts: List<String> = fullName.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }

    val firstName: String
        get() = parts.firstOrNull().orEmpty()

    val lastName: String
        get() = parts.drop(1).joinToString(" ")

    val hasLastName: Boolean
        get() = parts.size > 1
}
