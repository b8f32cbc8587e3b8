/*
 * Chooses the Component subclass for a JSON object from its "type" field through a Gson adapter
 * attached to the base class. Only "custom" maps to CustomComponent; every other type, or a
 * missing one, becomes Unknown carrying the raw type string.
 */
package co.belvirex.multiplatform.models.components

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type

/**
 * A component of a content page, chosen by its "type" (see [ContainerComponents]); a type the app does not
 * know reads as [Unknown].
 */
@JsonAdapter(Component.Deserializer::class)
abstract class Component(val type: String?) {

    class Unknown(type: String?) : Component(type)

    class Deserializer : JsonDeserializer<Component> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Component {
            // A missing or non-primitive "type" yields null, which falls through to Unknown(null);
            // asJsonObject throws if the element itself is not an object.
            val type = json.asJsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString
            // Lowercased before matching, so "Custom" selects CustomComponent, while Unknown keeps
            // the original casing.
            return when (type?.lowercase()) {
                ContainerComponents.CustomComponent.TYPE -> ContainerComponents.CustomComponent(
                    json.asJsonObject.get("data")?.takeIf { it.isJsonObject }?.let {
                        // If "data" is missing or not an object, the result is
                        // CustomComponent(null).
                        context.deserialize<ContainerComponents.CustomComponent.CustomComponentData>(
                            it,
                            ContainerComponents.CustomComponent.CustomComponentData::class.java
                        )
                    }
                )
                else -> Unknown(type)
            }
        }
    }
}
