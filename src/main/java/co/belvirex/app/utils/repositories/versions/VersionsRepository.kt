package co.belvirex.app.utils.repositories.versions

import co.belvirex.commondomain.global.BelvirexConfiguration

/** The app's versions information, from the settings' "listing" section. */
object VersionsRepository : VersionsRepositoryInterface {

    override suspend fun fetch(): AppVersions? =
        BelvirexConfiguration.settings?.let { settings -> AppVersions(listing = settings.listing) }
}
