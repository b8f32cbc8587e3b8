package co.belvirex.app.utils.repositories.versions

/** The app's versions information: its store listing's links. */
interface VersionsRepositoryInterface {

    suspend fun fetch(): AppVersions?
}
