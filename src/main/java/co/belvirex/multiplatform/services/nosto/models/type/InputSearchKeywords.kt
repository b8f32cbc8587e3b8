package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.Optional

/** The `keywords` input of a Nosto search (keyword suggestions): how many, and whether blended with product hits. */
data class InputSearchKeywords(
    val limit: Optional<Int?> = Optional.Absent,
    val blended: Optional<Boolean?> = Optional.Absent,
) {
    fun toVariables(): Map<String, Any?> {
        val variables = mutableMapOf<String, Any?>()
        limit.putInto(variables, "size")
        blended.putInto(variables, "blended")
        return variables
    }
}
