package co.belvirex.app.utils.repositories.productbadges

import co.belvirex.app.utils.repositories.SettingsIntegrations
import co.belvirex.app.utils.repositories.SettingsIntegrations.parse
import co.belvirex.commonui.enums.UIBadgePage
import co.belvirex.commonui.pokos.ProductBadges
import co.belvirex.multiplatform.models.productbadges.ProductBadge
import com.google.gson.reflect.TypeToken

/**
 * The product badges of the "product_badges" integration of the settings ("badges": a list of
 * [ProductBadge]): a badge shows on products carrying one of its tags, on the pages it names ("pdp",
 * "plp"; all pages when it names none); the first matching badge of each position wins.
 */
object ProductBadgesRepository : ProductBadgesRepositoryInterface {

    private const val INTEGRATION_NAME = "product_badges"
    private val badgesType = object : TypeToken<List<ProductBadge>>() {}.type

    private val badges: List<ProductBadge>
        get() = SettingsIntegrations.enabled(INTEGRATION_NAME)?.parse<List<ProductBadge>>("badges", badgesType).orEmpty()

    override fun getBadges(page: UIBadgePage, productTags: List<String>?): ProductBadges {
        val tags = productTags.orEmpty().map { it.trim().lowercase() }.toSet()
        val pageName = when (page) {
            UIBadgePage.PRODUCT_DETAILS -> "pdp"
            UIBadgePage.PRODUCT_LIST -> "plp"
        }
        val matching = badges.filter { badge ->
            val onPage = badge.pages.isNullOrEmpty() || badge.pages.orEmpty().any { it.equals(pageName, ignoreCase = true) }
            onPage && badge.tags.orEmpty().any { it.trim().lowercase() in tags }
        }
        return ProductBadges(
            top = matching.firstOrNull { it.position == ProductBadge.Position.TOP },
            bottom = matching.firstOrNull { it.position == ProductBadge.Position.BOTTOM },
            below = matching.firstOrNull { it.position == ProductBadge.Position.BELOW || it.position == null }
        )
    }
}
