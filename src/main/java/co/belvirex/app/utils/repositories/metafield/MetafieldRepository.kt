/*
 * Reads two metafield references out of the integration settings, turning each {"namespace",
 * "key"} object into a CustomizationMetafield. The collection metafield comes from the
 * BEYOND_SEARCH settings object. The data opt-out metafield is read only through
 * SettingsIntegrations.enabled for "data_opt_out".
 */
package co.belvirex.app.utils.repositories.metafield

import co.belvirex.app.utils.repositories.SettingsIntegrations
import co.belvirex.app.utils.repositories.SettingsIntegrations.obj
import co.belvirex.app.utils.repositories.SettingsIntegrations.string
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.models.Metafield
import com.google.gson.JsonObject

/**
 * The metafields named in the settings: the Beyond Search integration's "collectionMetafield" and
 * the "data_opt_out" integration's "metafield" (each {"namespace", "key"}).
 */
object MetafieldRepository : MetafieldRepositoryInterface {

    private const val DATA_OPT_OUT_INTEGRATION = "data_opt_out"

    override fun getBeyondSearchCollectionMetafield(): Metafield.CustomizationMetafield? =
        IntegrationValues.BEYOND_SEARCH.settingsObject()?.obj("collectionMetafield")?.toMetafield()

    override fun getDataOptOutMetafield(): Metafield.CustomizationMetafield? =
        SettingsIntegrations.enabled(DATA_OPT_OUT_INTEGRATION)?.obj("metafield")?.toMetafield()

    /**
     * Both fields are required; if either is missing the result is null rather than a partial
     * metafield.
     */
    private fun JsonObject.toMetafield(): Metafield.CustomizationMetafield? {
        val namespace = string("namespace") ?: return null
        val key = string("key") ?: return null
        return Metafield.CustomizationMetafield(namespace, key)
    }
}
