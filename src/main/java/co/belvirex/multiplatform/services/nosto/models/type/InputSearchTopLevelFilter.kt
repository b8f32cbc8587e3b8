package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.Optional

/** A filter of a Nosto search: the products whose [field] has one of [values]. */
data class InputSearchTopLevelFilter(
    val field: Optional<String?> = Optional.Absent,
    val values: Optional<List<String>?> = Optional.Absent,
) {
    fun toVariables(): Map<String, Any?> {
        val variables = mutableMapOf<String, Any?>()
        field.putInto(variables, "field")
        values.putInto(variables, "value")
        return variables
    }
}
