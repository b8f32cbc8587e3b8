package co.belvirex.app.utils.repositories.promoengine

import co.belvirex.app.models.promobanner.PromoBannerConfig
import co.belvirex.app.models.promobanner.PromoBannerPosition
import co.belvirex.app.utils.repositories.SettingsIntegrations
import co.belvirex.app.utils.repositories.SettingsIntegrations.array
import co.belvirex.app.utils.repositories.SettingsIntegrations.string
import co.belvirex.commonandroid.extensions.strings.getAsColor

/**
 * The promotion banners of the "promo_engine" integration of the settings: each promotion
 * ("promotions": [{"collectionHandles", "text", "textColor", "backgroundColor", "position"}]) is
 * drawn on the products of its collections ("position": "image_overlay" or "below_image").
 */
object PromoEngineRepository {

    private const val INTEGRATION_NAME = "promo_engine"

    fun isEnabled(): Boolean = SettingsIntegrations.enabled(INTEGRATION_NAME) != null

    /** The banner of the first promotion for one of [collectionHandles], or null. */
    fun getPromoConfig(collectionHandles: List<String>?): PromoBannerConfig? {
        val handles = collectionHandles.orEmpty().map { it.lowercase() }.toSet()
        val promotion = SettingsIntegrations.enabled(INTEGRATION_NAME)?.array("promotions").orEmpty()
            .mapNotNull { it.takeIf { element -> element.isJsonObject }?.asJsonObject }
            .firstOrNull { promotion ->
                promotion.array("collectionHandles").any { handle ->
                    handle.isJsonPrimitive && handle.asString.lowercase() in handles
                }
            } ?: return null
        return PromoBannerConfig(
            position = when (promotion.string("position")?.lowercase()) {
                "below_image" -> PromoBannerPosition.BELOW_IMAGE
                else -> PromoBannerPosition.IMAGE_OVERLAY
            },
            text = promotion.string("text"),
            textColorInt = promotion.string("textColor")?.getAsColor(),
            backgroundColorInt = promotion.string("backgroundColor")?.getAsColor()
        )
    }
}
