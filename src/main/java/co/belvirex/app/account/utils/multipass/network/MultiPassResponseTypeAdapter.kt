/*
 * Works as a Gson adapter factory that answers only for MultipassResponse. Its adapter reads the
 * whole answer as a JSON tree through the injected Gson, then toResponse takes the token or, when
 * there is none, asks the parser for the error message. Writing is delegated to the injected
 * Gson's own adapter for the type.
 */
package co.belvirex.app.account.utils.multipass.network

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import javax.inject.Inject

/**
 * Reads a merchant IDP's answer as a [MultipassResponse]: the token (as "token", "multipassToken" or
 * "multipass_token"), else the error message that [MultiPassResponseParser] finds in it. Registered on the Gson of the
 * IDP's Retrofit client.
 */
class MultiPassResponseTypeAdapter @Inject constructor(
    private val multiPassResponseParser: MultiPassResponseParser,
    private val gson: Gson
) : TypeAdapterFactory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Returning null for any other type lets Gson try its next factory.
        if (type.rawType != MultipassResponse::class.java) return null
        return ResponseAdapter() as TypeAdapter<T>
    }

    /** The response of a parsed answer [json]. */
    fun toResponse(json: JsonElement): MultipassResponse {
        // A non-object answer can carry only a bare token: a non-blank string or number supplies
        // it, while an array gives a response without a token.
        val answer = json.takeIf { it.isJsonObject }?.asJsonObject ?: return MultipassResponse(
            token = json.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotBlank() }
        )
        // The first non-blank member in list order wins, e.g. {"token": " ", "multipass_token":
        // "x"} gives "x".
        val token = TOKEN_MEMBERS.firstNotNullOfOrNull { member -> answer.string(member) }
        // The parser is asked only when no token was found, so a token always comes with a null
        // error message.
        return MultipassResponse(
            token = token,
            errorMessage = if (token == null) multiPassResponseParser.userException(answer) else null
        )
    }

    private fun JsonObject.string(member: String): String? =
        get(member)?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotBlank() }

    private inner class ResponseAdapter : TypeAdapter<MultipassResponse>() {
        override fun write(out: JsonWriter, value: MultipassResponse?) {
            gson.getAdapter(MultipassResponse::class.java).write(out, value)
        }

        override fun read(reader: JsonReader): MultipassResponse? {
            val json = gson.getAdapter(JsonElement::class.java).read(reader)
            // A JSON null answer reads as a null response.
            return if (json == null || json.isJsonNull) null else toResponse(json)
        }
    }

    private companion object {
        val TOKEN_MEMBERS = listOf("token", "multipassToken", "multipass_token")
    }
}
