package co.belvirex.app.utils.constants

import co.belvirex.app.utils.helpers.BuildConfigUtil

/** Constants shared by the app's network clients. */
object BelvirexConstants {

    const val PLATFORM = "android"

    /** Headers that identify the mobile app (platform, app id and version) to the Belvirex backend (Parse). */
    val mobileUpdateHeaders: List<Pair<String, String>>
        get() {
            val buildConfig = BuildConfigUtil()
            return listOf(
                "X-Belvirex-Platform" to PLATFORM,
                "X-Belvirex-App-Id" to buildConfig.packageId,
                "X-Belvirex-App-Version" to buildConfig.versionName,
                "Content-Type" to "application/json"
            )
        }
}
