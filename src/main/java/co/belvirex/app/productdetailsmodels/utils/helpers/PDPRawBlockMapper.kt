/*
 * Turns the settings' raw product-page block list into typed blocks, one block at a time. The
 * public `map` hands each raw block to the private `map`. That method gives every block an id and
 * non-null JSON objects, then picks a builder by block type. Shared helpers read fields that may
 * sit under alternate keys or in either JSON object. The `JsonObject` readers return null or empty
 * for a missing or wrongly typed value, so most malformed fields become absent values. A block
 * throwing a `RuntimeException` is logged and skipped without affecting the others. The object
 * keeps no state.
 */
package co.belvirex.app.productdetailsmodels.utils.helpers

import co.belvirex.app.productdetailsmodels.models.blocks.DisplayMethod
import co.belvirex.app.productdetailsmodels.models.blocks.ImageBannerDestination
import co.belvirex.app.productdetailsmodels.models.blocks.InstallmentProviderVendor
import co.belvirex.app.productdetailsmodels.models.blocks.LinkSourceType
import co.belvirex.app.productdetailsmodels.models.blocks.PDPBlock
import co.belvirex.app.productrecommendations.models.RelationshipType
import co.belvirex.commondomain.settings.RawPDPBlock
import co.belvirex.commondomain.settings.enums.RawPDPBlockType
import co.belvirex.commondomain.utils.LogHelper
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Maps the product-page blocks of the settings to typed [PDPBlock]s.
 *
 * A raw block's `displayInfo` holds how it is shown (`displayMethod`, `tags`, `multiplier`, `isGridLayout`,
 * `backgroundColor`); its `blockInfo` what it shows (`title`, `source`, `vendor`, `replacement`...). A block
 * that lacks what it needs (a custom block without url, a countdown without metafield) is left out.
 */
object PDPRawBlockMapper {

    /**
     * Blocks come out in input order. `mapNotNull` drops both the blocks the builder rejects (it
     * returns null) and the blocks that failed.
     */
    fun map(rawBlocks: List<RawPDPBlock>): List<PDPBlock> = rawBlocks.mapNotNull { rawBlock ->
        try {
            // Kotlin picks the private overload by its single `RawPDPBlock` argument, so this is
            // not a recursive call.
            map(rawBlock)
        } catch (e: RuntimeException) {
            // Only `RuntimeException` is caught, so a failing block costs just itself.
            LogHelper.logError(LogHelper.getTAG(this), "Invalid product page block ${rawBlock.blockId}", e)
            null
        }
    }

    private fun map(rawBlock: RawPDPBlock): PDPBlock? {
        // A blank id falls back to the type name: a GALLERY block with `blockId` "" gets id
        // "GALLERY". Two such blocks of one type therefore share an id.
        val id = rawBlock.blockId.ifBlank { rawBlock.type.name }
        // Missing JSON objects become empty ones, so every lookup below yields null or empty
        // instead of needing null checks.
        val display = rawBlock.displayInfo ?: JsonObject()
        val info = rawBlock.blockInfo ?: JsonObject()
        // Display tags come first and duplicates are kept: display "a,b" plus info ["b"] gives [a,
        // b, b].
        val tags = display.strings("tags") + info.strings("tags")

        // A `when` used as a value over the enum must list every constant, so a new
        // `RawPDPBlockType` will not compile without its own branch here.
        return when (rawBlock.type) {
            RawPDPBlockType.GALLERY -> PDPBlock.Gallery(id, tags)
            RawPDPBlockType.PRODUCT_INFORMATION -> PDPBlock.ProductInfo(id, tags, replacement(info))
            RawPDPBlockType.VARIANT_SELECTION_DROPDOWN -> PDPBlock.VariantSelectionDropdown(
                id = id,
                tags = tags,
                replacement = replacement(info),
                optionsToDisplayImagesInDropdown = info.strings("optionsToDisplayImagesInDropdown")
            )
            RawPDPBlockType.VARIANT_SELECTION_INLINE -> PDPBlock.VariantSelectionInline(id, tags, replacement(info))
            RawPDPBlockType.SISTER_PRODUCTS -> PDPBlock.SisterProducts(id, tags)
            RawPDPBlockType.PAYMENT_BUTTONS -> PDPBlock.PaymentButtons(id, tags, replacement(info))
            // The vendor may be a string, an object with "name", or a "provider" key. The flag
            // below also accepts the strings "true"/"false" and defaults to false.
            RawPDPBlockType.INSTALLMENT_PROVIDER -> PDPBlock.InstallmentProvider(
                id = id,
                tags = tags,
                vendor = InstallmentProviderVendor.fromString(vendorName(info)),
                showInstallmentPayWhenDefaultCurrencySelected =
                    info.boolean("showInstallmentPayWhenDefaultCurrencySelected") ?: false
            )
            // `displayOnOpen` is read from the nested "accordion" object and is false when that
            // object or the key is missing.
            RawPDPBlockType.PRODUCT_DESCRIPTION -> PDPBlock.ProductDescription(
                id = id,
                tags = tags,
                title = info.string("title"),
                displayMethod = DisplayMethod.fromString(display.string("displayMethod")),
                displayOnOpen = info.obj("accordion")?.boolean("displayOnOpen") ?: false
            )
            RawPDPBlockType.LINK -> PDPBlock.Link(
                id = id,
                tags = tags,
                title = info.string("title"),
                displayMethod = DisplayMethod.fromString(display.string("displayMethod")),
                sourceType = LinkSourceType.fromString(info.string("sourceType")),
                source = info.string("source"),
                ratioMultiplier = multiplier(display, info)
            )
            RawPDPBlockType.IMAGE_BANNER -> PDPBlock.ImageBanner(
                id = id,
                tags = tags,
                source = info.string("source"),
                destination = ImageBannerDestination.fromString(info.string("destination")),
                destinationSource = info.string("destinationSource"),
                ratioMultiplier = multiplier(display, info)
            )
            RawPDPBlockType.VIDEO_BANNER -> PDPBlock.VideoBanner(
                id = id,
                tags = tags,
                source = info.string("source"),
                thumbnailSource = info.string("thumbnailSource"),
                multiplier = multiplier(display, info)
            )
            RawPDPBlockType.PRODUCT_VIDEO -> PDPBlock.ProductVideo(id, tags)
            RawPDPBlockType.PRODUCT_TAGS -> PDPBlock.ProductTags(
                id = id,
                tags = tags,
                productTags = info.strings("productTags"),
                customTags = info.array("customTags").mapNotNull { element ->
                    val tag = element.takeIf { it.isJsonObject }?.asJsonObject ?: return@mapNotNull null
                    // Both colors go through `parseColor`, so a malformed hex value leaves that
                    // color null without dropping the tag.
                    PDPBlock.ProductTags.CustomTag(
                        tags = tag.strings("tags"),
                        displayName = tag.string("displayName"),
                        textColor = parseColor(tag.string("textColor")),
                        backgroundColor = parseColor(tag.string("backgroundColor"))
                    )
                }
            )
            RawPDPBlockType.SHARE -> PDPBlock.Share(id, tags)
            RawPDPBlockType.REVIEWS -> PDPBlock.Reviews(id, tags)
            RawPDPBlockType.SUBSCRIPTION -> PDPBlock.Subscription(id, tags)
            RawPDPBlockType.UGC -> PDPBlock.UGC(id, tags, info.string("title"))
            // The slot prefers the vendor's single "slotId", else the first of "slotIds". The grid
            // flag prefers displayInfo and may stay null.
            RawPDPBlockType.PRODUCT_RECOMMENDATIONS -> PDPBlock.RelatedProducts(
                id = id,
                tags = tags,
                title = info.string("title"),
                slotId = info.obj("vendor")?.string("slotId") ?: info.obj("vendor")?.strings("slotIds")?.firstOrNull(),
                relationship = RelationshipType.fromString(info.obj("vendor")?.string("relationshipType")),
                isGridLayout = display.boolean("isGridLayout") ?: info.boolean("isGridLayout")
            )
            RawPDPBlockType.RECENTLY_VIEWED -> PDPBlock.RecentlyViewed(id, tags)
            // A countdown needs a metafield namespace and key. Each one is taken from the nested
            // "metafield" object first, else from the top level of blockInfo, so the two may come
            // from different places.
            RawPDPBlockType.COUNTDOWN_TIMER -> {
                val metafield = info.obj("metafield")
                val namespace = metafield?.string("namespace") ?: info.string("namespace")
                val key = metafield?.string("key") ?: info.string("key")
                // `string()` already turns "" into null; `isNullOrBlank` also rejects whitespace
                // such as "  ". In either case the block is dropped.
                if (namespace.isNullOrBlank() || key.isNullOrBlank()) {
                    null
                } else {
                    PDPBlock.CountdownTimer(
                        id = id,
                        tags = tags,
                        headline = info.string("headline"),
                        backgroundColor = display.string("backgroundColor") ?: info.string("backgroundColor"),
                        namespace = namespace,
                        key = key
                    )
                }
            }
            // Yields null, and so drops the block, when there is no usable url.
            RawPDPBlockType.CUSTOM -> customBlock(id, tags, info)
            RawPDPBlockType.UNKNOWN -> PDPBlock.Unknown(id, tags)
        }
    }

    /** The custom block that replaces a standard block, from `blockInfo.replacement`. */
    private fun replacement(info: JsonObject): PDPBlock.CustomBlock? {
        // A replacement needs its own "id" or "blockId"; without one, the standard block keeps no
        // replacement. Tags come only from the replacement object.
        val replacement = info.obj("replacement") ?: return null
        val id = replacement.string("id") ?: replacement.string("blockId") ?: return null
        return customBlock(id, replacement.strings("tags"), replacement)
    }

    private fun customBlock(id: String, tags: List<String>, info: JsonObject): PDPBlock.CustomBlock? {
        // "source" stands in for a missing "url". A blank result means no custom block.
        val url = info.string("url") ?: info.string("source")
        if (url.isNullOrBlank()) return null
        // `blockId` prefers "blockId", then "customBlockId", then the given id. `blockConfig`
        // becomes a plain map through `toMap`.
        return PDPBlock.CustomBlock(
            id = id,
            tags = tags,
            blockId = info.string("blockId") ?: info.string("customBlockId") ?: id,
            url = url,
            multiplier = info.float("multiplier"),
            availableIntegrations = info.strings("availableIntegrations"),
            blockConfig = info.obj("blockConfig")?.let(::toMap),
            version = info.string("version")
        )
    }

    /**
     * A present `vendor` key, even JSON null, blocks the "provider" fallback. Primitives give
     * their text, objects their "name", and arrays or null give null.
     */
    private fun vendorName(info: JsonObject): String? {
        val vendor = info.get("vendor") ?: return info.string("provider")
        return when {
            vendor.isJsonPrimitive -> vendor.asString
            vendor.isJsonObject -> vendor.asJsonObject.string("name")
            else -> null
        }
    }

    /**
     * Lookup order is displayInfo "multiplier", displayInfo "ratioMultiplier", then the same two
     * keys in blockInfo; the first parseable value wins.
     */
    private fun multiplier(display: JsonObject, info: JsonObject): Float? =
        display.float("multiplier") ?: display.float("ratioMultiplier") ?: info.float("multiplier") ?: info.float("ratioMultiplier")

    /** "#RRGGBB" or "#AARRGGBB" (also without "#") as a color int, or null. */
    internal fun parseColor(hex: String?): Int? {
        // Only one leading "#" is removed, and exactly 6 or 8 digits are accepted: "#FFF" gives
        // null.
        val digits = hex?.trim()?.removePrefix("#")?.takeIf { it.length == 6 || it.length == 8 } ?: return null
        val value = digits.toLongOrNull(16) ?: return null
        // Six digits get an opaque alpha: "#FF0000" gives 0xFFFF0000, which is -65536 as an Int.
        // Eight digits wrap into the signed range: "80FF0000" gives -2130771968.
        return if (digits.length == 6) (0xFF000000L or value).toInt() else value.toInt()
    }

    /**
     * Keys of a `JsonObject` are unique, so `associate` loses no entries.
     */
    private fun toMap(json: JsonObject): Map<String, Any?> = json.entrySet().associate { (key, value) -> key to toValue(value) }

    /**
     * Recurses through objects and arrays. JSON null becomes Kotlin null, and every number becomes
     * a Double, so 3 comes out as 3.0.
     */
    private fun toValue(element: JsonElement): Any? = when {
        element.isJsonNull -> null
        element.isJsonObject -> toMap(element.asJsonObject)
        element.isJsonArray -> element.asJsonArray.map(::toValue)
        element.asJsonPrimitive.isBoolean -> element.asBoolean
        element.asJsonPrimitive.isNumber -> element.asNumber.toDouble()
        else -> element.asString
    }

    /**
     * Non-primitive values and "" give null. Numbers and booleans give their text, so 5 reads as
     * "5".
     */
    private fun JsonObject.string(key: String): String? =
        get(key)?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotEmpty() }

    /**
     * Accepts a JSON boolean or the exact strings "true"/"false". "True" or 1 give null because
     * `toBooleanStrictOrNull` is case-sensitive.
     */
    private fun JsonObject.boolean(key: String): Boolean? {
        val primitive = get(key)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive ?: return null
        return if (primitive.isBoolean) primitive.asBoolean else primitive.asString.toBooleanStrictOrNull()
    }

    /**
     * Reads numbers and numeric strings alike: 1.5 and "1.5" both give 1.5f. Any other text gives
     * null.
     */
    private fun JsonObject.float(key: String): Float? =
        get(key)?.takeIf { it.isJsonPrimitive }?.asString?.toFloatOrNull()

    private fun JsonObject.obj(key: String): JsonObject? = get(key)?.takeIf { it.isJsonObject }?.asJsonObject

    /**
     * Returns an empty array instead of null, so callers can iterate directly.
     */
    private fun JsonObject.array(key: String): JsonArray = get(key)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()

    /**
     * An array gives the text of its primitive items; objects and nulls inside it are skipped, and
     * items are not trimmed. A single string is split on commas, trimmed, and emptied of blank
     * parts: " a, ,b" gives [a, b].
     */
    private fun JsonObject.strings(key: String): List<String> {
        val element = get(key) ?: return emptyList()
        return when {
            element.isJsonArray -> element.asJsonArray.mapNotNull { item -> item.takeIf { it.isJsonPrimitive }?.asString }
            element.isJsonPrimitive -> element.asString.split(',').map { it.trim() }.filter { it.isNotEmpty() }
            else -> emptyList()
        }
    }
}
