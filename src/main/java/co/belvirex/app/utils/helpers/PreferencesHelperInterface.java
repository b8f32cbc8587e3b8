package co.belvirex.app.utils.helpers;

import androidx.annotation.Nullable;

import co.belvirex.commondomain.commerce.CustomerSession;

/**
 * The app's persisted preferences. Java, so that Kotlin reads each getter both as {@code getX()}
 * and as property {@code x}.
 */
public interface PreferencesHelperInterface {

    /** The signed-in customer's tokens, or null when signed out. */
    @Nullable
    CustomerSession getUserTokens();

    void setUserTokens(@Nullable CustomerSession userTokens);

    /** The id of the current app on the Belvirex platform (the settings' app id unless switched). */
    String getAppId();

    void setAppId(@Nullable String appId);

    /** Whether the current screen was opened from a push notification. */
    boolean getLaunchedFromPushNotification();

    void setLaunchedFromPushNotification(boolean launchedFromPushNotification);

    boolean isOptedOutOfThirdPartyTracking();

    void setOptedOutOfThirdPartyTracking(boolean optedOut);

    boolean hasAlreadyOptedInToSMS();

    void setHasAlreadyOptedInToSMS(boolean optedIn);

    /** When the SMS opt-in screen was last closed without opting in (ISO date-time), or null. */
    @Nullable
    String getSmsOptInCloseDate();

    void setSmsOptInCloseDate(@Nullable String closeDate);
}
