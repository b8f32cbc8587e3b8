package co.belvirex.commondomain.settings.enums

import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads an enum of the settings by its name or its @SerializedName (ignoring case, "-" and "_"), or by its
 * ordinal when the JSON holds a number; anything else reads as [fallback], so that a block type this version of
 * the app does not know never reads as null.
 */
abstract class LenientEnumTypeAdapter<E : Enum<E>>(
    private val type: Class<E>,
    private val fallback: E
) : TypeAdapter<E>() {

    private val constants: Array<E> = type.enumConstants

    private fun normalise(value: String) = value.lowercase().replace("_", "").replace("-", "").replace(" ", "")

    private fun serializedName(constant: E): String =
        type.getField(constant.name).getAnnotation(SerializedName::class.java)?.value ?: constant.name

    fun fromString(value: String?): E {
        val key = value?.let(::normalise) ?: return fallback
        return constants.firstOrNull { normalise(serializedName(it)) == key || normalise(it.name) == key } ?: fallback
    }

    override fun write(out: JsonWriter, value: E?) {
        if (value == null) out.nullValue() else out.value(serializedName(value))
    }

    override fun read(reader: JsonReader): E = when (reader.peek()) {
        JsonToken.NULL -> {
            reader.nextNull()
            fallback
        }
        JsonToken.NUMBER -> constants.getOrNull(reader.nextInt()) ?: fallback
        JsonToken.STRING -> fromString(reader.nextString())
        else -> {
            reader.skipValue()
            fallback
        }
    }
}
