package co.belvirex.commondomain.repositories

/** Which app of the Belvirex platform is running (a preview app can switch between stores). */
interface AppSwitchRepositoryInterface {

    /** The id of the current app on the platform. */
    fun getCurrentAppId(): String
}
