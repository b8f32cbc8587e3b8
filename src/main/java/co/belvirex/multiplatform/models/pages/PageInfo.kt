/*
 * Builds a PageInfo from JSON through a Gson adapter. The exact "type" string picks Account or
 * Blocks, and every other type returns null instead of throwing. Each field is read only when its
 * JSON kind matches and otherwise gets a default. Components and menu items are passed back to the
 * Gson context, so their own adapters and reflection build them.
 */
package co.belvirex.multiplatform.models.pages

import co.belvirex.multiplatform.models.appconfig.NavItemConfig
import co.belvirex.multiplatform.models.components.Component
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/** A content page of the app, chosen by its "type": "blocks" ([Blocks]) or "account-page" ([Account]). */
@JsonAdapter(PageInfo.Deserializer::class)
sealed class PageInfo(open val id: String?, open val type: String?) {

    /**
     * A page of blocks.
     *
     * @property displayTitle whether the title is shown in the toolbar.
     * @property isCustomerAuthRequired the page is only for signed-in customers.
     */
    data class Blocks(
        override val id: String?,
        val title: String,
        val displayTitle: Boolean,
        val isCustomerAuthRequired: Boolean,
        val scrollableContent: List<Component>
    ) : PageInfo(id, TYPE_BLOCKS)

    /** The account screen's menu. */
    data class Account(
        override val id: String?,
        val menu: List<NavItemConfig.NavItemIcon>?
    ) : PageInfo(id, TYPE_ACCOUNT)

    companion object {
        const val TYPE_BLOCKS = "blocks"
        /**
         * Matched case-sensitively, unlike Component's type, so "Account-Page" is not recognised
         * and gives null.
         */
        const val TYPE_ACCOUNT = "account-page"
    }

    class Deserializer : JsonDeserializer<PageInfo> {
        /**
         * Returning null makes Gson yield null for this page, so callers receive a nullable
         * PageInfo despite the declared type.
         */
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PageInfo? {
            val page = json.asJsonObject
            val id = page.get("id")?.takeIf { it.isJsonPrimitive }?.asString
            return when (page.get("type")?.takeIf { it.isJsonPrimitive }?.asString) {
                TYPE_ACCOUNT -> Account(
                    id = id,
                    menu = page.get("menu")?.takeIf { it.isJsonArray }?.let {
                        // The anonymous TypeToken keeps the generic List<NavItemIcon> type, so
                        // Gson builds NavItemIcon elements rather than maps; a missing or
                        // non-array menu stays null instead of becoming empty.
                        context.deserialize<List<NavItemConfig.NavItemIcon>>(
                            it,
                            object : TypeToken<List<NavItemConfig.NavItemIcon>>() {}.type
                        )
                    }
                )
                // Defaults apply per field: {"type":"blocks"} gives id null, title "",
                // displayTitle true, isCustomerAuthRequired false and an empty scrollableContent.
                // A non-boolean primitive is parsed from its string, so 1 or "yes" reads as false.
                TYPE_BLOCKS -> Blocks(
                    id = id,
                    title = page.get("title")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty(),
                    displayTitle = page.get("displayTitle")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: true,
                    isCustomerAuthRequired = page.get("isCustomerAuthRequired")?.takeIf { it.isJsonPrimitive }?.asBoolean
                        ?: false,
                    scrollableContent = page.get("scrollableContent")?.takeIf { it.isJsonArray }?.asJsonArray
                        ?.map { component -> context.deserialize<Component>(component, Component::class.java) }
                        .orEmpty()
                )
                else -> null
            }
        }
    }
}
