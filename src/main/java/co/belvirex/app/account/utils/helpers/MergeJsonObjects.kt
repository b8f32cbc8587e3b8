package co.belvirex.app.account.utils.helpers

import com.google.gson.JsonObject

/**
 * A copy of [base] with the members of [extras] merged in: a member present in both is replaced by the one of
 * [extras], except that two objects are merged member by member (recursively). Neither argument is changed.
 */
fun mergeJsonObjects(base: JsonObject, extras: JsonObject): JsonObject {
    val merged = base.deepCopy()
    extras.entrySet().forEach { (name, value) ->
        val current = merged.get(name)
        if (current != null && current.isJsonObject && value.isJsonObject) {
            merged.add(name, mergeJsonObjects(current.asJsonObject, value.asJsonObject))
        } else {
            merged.add(name, value.deepCopy())
        }
    }
    return merged
}
