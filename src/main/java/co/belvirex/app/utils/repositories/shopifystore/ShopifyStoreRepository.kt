package co.belvirex.app.utils.repositories.shopifystore

import co.belvirex.app.R
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.settings.ShopifyStoreSettings
import java.util.Locale

/**
 * The store of the settings ([BelvirexConfiguration]): `shopify` says where its Storefront API and online store are,
 * `app.shopifyStore` which store it is. Store names are compared without case, spaces, dots or dashes, so that
 * "culture-kings-nz" and "CultureKingsNZ" name the same store. Every store switch is false for the Belvirex store.
 */
object ShopifyStoreRepository : ShopifyStoreRepositoryInterface {

    private const val KIRILL = "kirill"
    private const val CULTURE_KINGS = "culturekings"
    private const val FASHION_NOVA = "fashionnova"
    private const val URBAN_PLANET = "urbanplanet"
    private const val PETAL_AND_PUP = "petalandpup"

    /** The Culture Kings country stores; the store without a country suffix is the Australian one. */
    private val cultureKingsCountries = setOf("AU", "NZ", "US")
    private const val CULTURE_KINGS_HOME_COUNTRY = "AU"

    /** Suffixes of the French Urban Planet store's name ("urbanplanet-fr", "urbanplanet-quebec"). */
    private val urbanPlanetFrenchSuffixes = listOf("fr", "french", "francais", "quebec", "qc")

    private val configuration: BelvirexConfigurationInterface = BelvirexConfiguration

    private val shopifySettings: ShopifyStoreSettings?
        get() = configuration.settings?.shopify

    /** The settings' shop name, lower case, letters and digits only. */
    private val storeName: String
        get() = configuration.app?.shopifyStore.orEmpty().lowercase(Locale.ROOT).filter { it.isLetterOrDigit() }

    override fun getStoreDomain(): String? = shopifySettings?.domain?.trim()?.trimEnd('/')?.takeIf { it.isNotEmpty() }

    override fun getAccountURL(): String? = onlineStoreUrl()?.let { "$it/account" }

    /** The online store's address: the settings' onlineStoreUrl, else the shop's own address. */
    fun onlineStoreUrl(): String? =
        shopifySettings?.onlineStoreUrl?.trim()?.trimEnd('/')?.takeIf { it.isNotEmpty() }
            ?: shopifySettings?.baseUrl

    override fun getAddToCartRes(): Int =
        if (isCultureKings() || isKirill()) R.string.shopify_add_to_cart else R.string.shopify_add_to_bag

    override fun isKirill(): Boolean = storeName.startsWith(KIRILL)

    override fun isCultureKings(): Boolean = storeName.startsWith(CULTURE_KINGS)

    override fun getCultureKingsCountry(): String? {
        if (!isCultureKings()) return null
        val suffix = storeName.removePrefix(CULTURE_KINGS).uppercase(Locale.ROOT)
        return when {
            suffix.isEmpty() -> CULTURE_KINGS_HOME_COUNTRY
            suffix in cultureKingsCountries -> suffix
            else -> cultureKingsCountries.firstOrNull { suffix.endsWith(it) }
        }
    }

    override fun isFashionNovaProd(): Boolean = storeName == FASHION_NOVA

    override fun isAnyFashionNova(): Boolean = storeName.startsWith(FASHION_NOVA)

    override fun isUrbanPlanet(): Boolean = storeName.startsWith(URBAN_PLANET)

    override fun isUrbanPlanetEnglishStore(): Boolean = isUrbanPlanet() && !isUrbanPlanetFrenchStore()

    override fun isUrbanPlanetFrenchStore(): Boolean =
        isUrbanPlanet() && storeName.removePrefix(URBAN_PLANET).let { suffix -> urbanPlanetFrenchSuffixes.any { suffix == it } }

    override fun isPetalAndPup(): Boolean = storeName.startsWith(PETAL_AND_PUP)
}
