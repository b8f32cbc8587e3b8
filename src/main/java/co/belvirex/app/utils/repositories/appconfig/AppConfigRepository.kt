/*
 * Serves one LiveData of the app configuration, re-read from the global settings each time it is
 * requested so observers get the current value.
 */
package co.belvirex.app.utils.repositories.appconfig

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface
import co.belvirex.multiplatform.models.appconfig.AppConfig

/** The app's configuration (navigation, platform feature flags, legal links), from the settings' "appConfig". */
object AppConfigRepository : AppConfigRepositoryInterface {

    private val appConfig = MutableLiveData<AppConfig>()

    override fun getAppConfigLiveData(): LiveData<AppConfig> {
        val current = BelvirexConfiguration.settings?.appConfig
        // Assigns only on a change, so observers are not notified again for an unchanged value;
        // setValue means callers must be on the main thread.
        if (appConfig.value != current) appConfig.value = current
        return appConfig
    }
}
