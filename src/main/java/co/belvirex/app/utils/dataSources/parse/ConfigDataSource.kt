package co.belvirex.app.utils.dataSources.parse

import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface

/** Where the app's Parse server is (the settings' "parse" section). */
object ConfigDataSource {

    private val configuration: BelvirexConfigurationInterface = BelvirexConfiguration

    /** The Parse server's URL, ending with "/"; empty when the settings name none. */
    val parseServer: String
        get() = configuration.settings?.parse?.serverUrl
            ?.takeIf { it.isNotBlank() }
            ?.let { if (it.endsWith("/")) it else "$it/" }
            .orEmpty()

    val parseApplicationId: String
        get() = configuration.settings?.parse?.applicationId.orEmpty()

    val parseClientKey: String?
        get() = configuration.settings?.parse?.clientKey?.takeIf { it.isNotBlank() }
}
