/*
 * Finds, for a product and a screen location, the logo set for the product's vendor in the
 * settings integration named INTEGRATION_NAME. Nothing is cached: both methods ask
 * SettingsIntegrations.enabled afresh each time, and a null answer gives false or no logo.
 */
package co.belvirex.app.utils.repositories.vendor

import co.belvirex.app.models.vendor.VendorLogo
import co.belvirex.app.models.vendor.VendorLogoLocation
import co.belvirex.app.utils.repositories.SettingsIntegrations
import co.belvirex.app.utils.repositories.SettingsIntegrations.array
import co.belvirex.app.utils.repositories.SettingsIntegrations.string
import com.shopify.buy3.Storefront

/**
 * The vendor logos of the "dynamic_vendor_logos" integration of the settings ("logos": [{"vendor",
 * "url", "alignment": "start"|"center"|"end", "locations": ["pdp", "plp"]}]): a product shows the
 * logo of its vendor where the logo is configured to show.
 */
class DynamicVendorLogosRepository {

    fun isEnabled(): Boolean = SettingsIntegrations.enabled(INTEGRATION_NAME) != null

    fun getLogoForLocation(product: Storefront.Product, location: VendorLogoLocation): VendorLogo? {
        // With no usable vendor, no entry can match.
        val vendor = product.vendor?.takeIf { it.isNotBlank() } ?: return null
        // The first object entry wins whose vendor equals the product's, ignoring case, and whose
        // locations are either empty, meaning every location, or include the location's enum name,
        // ignoring case.
        val logo = SettingsIntegrations.enabled(INTEGRATION_NAME)?.array("logos").orEmpty()
            .mapNotNull { it.takeIf { element -> element.isJsonObject }?.asJsonObject }
            .firstOrNull { logo ->
                logo.string("vendor").equals(vendor, ignoreCase = true) &&
                    logo.array("locations").let { locations ->
                        locations.isEmpty() || locations.any { it.isJsonPrimitive && it.asString.equals(location.name, ignoreCase = true) }
                    }
            } ?: return null
        // An absent or unknown alignment falls back to START; name is the product's vendor, not
        // the entry's spelling of it.
        return VendorLogo(
            url = logo.string("url"),
            alignment = VendorLogo.Alignment.entries.firstOrNull { it.name.equals(logo.string("alignment"), ignoreCase = true) }
                ?: VendorLogo.Alignment.START,
            name = vendor
        )
    }

    private companion object {
        const val INTEGRATION_NAME = "dynamic_vendor_logos"
    }
}
