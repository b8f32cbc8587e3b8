package co.belvirex.app.utils.repositories.versions

import co.belvirex.commondomain.settings.AppListing

/** The versions information of the app: its store listing (privacy policy and terms links). */
data class AppVersions(
    val listing: AppListing?
)
