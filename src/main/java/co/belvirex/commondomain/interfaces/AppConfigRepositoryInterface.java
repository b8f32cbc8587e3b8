package co.belvirex.commondomain.interfaces;

import androidx.lifecycle.LiveData;
import co.belvirex.multiplatform.models.appconfig.AppConfig;
import org.jetbrains.annotations.NotNull;

/**
 * The app's configuration (navigation, feature flags, legal links) as it is loaded.
 * A Java interface so that callers can use both {@code appConfigLiveData} and {@code getAppConfigLiveData()}.
 */
public interface AppConfigRepositoryInterface {

    /** The current app configuration; its value is null until loaded. */
    @NotNull
    LiveData<AppConfig> getAppConfigLiveData();
}
