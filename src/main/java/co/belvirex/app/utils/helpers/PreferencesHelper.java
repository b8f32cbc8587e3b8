/*
 * Keeps the signed-in customer's tokens, an app id override, several opt-in and launch flags and
 * an SMS opt-in date in one private SharedPreferences file. Every getter and setter goes through
 * preferences(), which opens the file lazily under a lock. Tokens are stored as Gson JSON, and a
 * value that no longer parses reads back as null. Writes use apply(), so later reads in this
 * process see them at once while the disk write happens in the background. getAppId falls back
 * from the stored override to the configured app id, then to an empty string.
 */
package co.belvirex.app.utils.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import co.belvirex.app.BelvirexBaseApplication;
import co.belvirex.commondomain.commerce.CustomerSession;
import co.belvirex.commondomain.global.BelvirexConfiguration;
import co.belvirex.commondomain.settings.App;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * The app's preferences, kept in the app's private SharedPreferences file. One instance per process
 * ({@link #instance} / {@link #getInstance()}).
 */
public class PreferencesHelper implements PreferencesHelperInterface {

    /**
     * Package-visible rather than private, so code in this package can open the same file by name.
     */
    static final String PREFERENCES_FILE = "co.belvirex.app.preferences";

    /**
     * These are the names values are stored under; renaming one leaves values already saved under
     * the old name unread.
     */
    private static final String KEY_USER_TOKENS = "user_tokens";
    private static final String KEY_APP_ID = "app_id";
    private static final String KEY_LAUNCHED_FROM_PUSH = "launched_from_push_notification";
    private static final String KEY_OPTED_OUT_OF_TRACKING = "opted_out_of_third_party_tracking";
    private static final String KEY_OPTED_IN_TO_SMS = "has_already_opted_in_to_sms";
    private static final String KEY_SMS_OPT_IN_CLOSE_DATE = "sms_opt_in_close_date";

    /**
     * Created eagerly when the class loads; the private constructor does no I/O, so loading the
     * class never touches the application.
     */
    public static final PreferencesHelper instance = new PreferencesHelper();

    public static PreferencesHelper getInstance() {
        return instance;
    }

    private final Gson gson = new Gson();
    /**
     * Null until the first preferences() call; only read or assigned inside that synchronized
     * method.
     */
    private SharedPreferences preferences;

    private PreferencesHelper() {
    }

    /** The preferences file; opened on first use (the application context exists by then). */
    private synchronized SharedPreferences preferences() {
        if (preferences == null) {
            preferences = BelvirexBaseApplication.getInstance()
                    .getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    @Nullable
    @Override
    public CustomerSession getUserTokens() {
        // A null default separates "never stored or removed" from a stored value.
        String json = preferences().getString(KEY_USER_TOKENS, null);
        if (json == null) {
            return null;
        }
        try {
            // Stored JSON that does not fit CustomerSession throws JsonParseException and reads as
            // signed out. The bad value stays in the file until setUserTokens replaces or removes
            // it.
            return gson.fromJson(json, CustomerSession.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    @Override
    public void setUserTokens(@Nullable CustomerSession userTokens) {
        SharedPreferences.Editor editor = preferences().edit();
        // Null removes the key, so getUserTokens then returns null through its missing-value
        // branch.
        if (userTokens == null) {
            editor.remove(KEY_USER_TOKENS);
        } else {
            editor.putString(KEY_USER_TOKENS, gson.toJson(userTokens));
        }
        editor.apply();
    }

    @Override
    public String getAppId() {
        // A stored non-empty id wins; an empty one counts as not switched. For example, stored ""
        // with configured "abc" gives "abc", and neither present gives "".
        String switched = preferences().getString(KEY_APP_ID, null);
        if (switched != null && !switched.isEmpty()) {
            return switched;
        }
        App app = BelvirexConfiguration.INSTANCE.getApp();
        String configured = app != null ? app.getAppId() : null;
        return configured != null ? configured : "";
    }

    @Override
    public void setAppId(@Nullable String appId) {
        // For SharedPreferences, putString with null removes the key, which restores the
        // configured id.
        preferences().edit().putString(KEY_APP_ID, appId).apply();
    }

    @Override
    public boolean getLaunchedFromPushNotification() {
        // Each boolean reads false until something stores it.
        return preferences().getBoolean(KEY_LAUNCHED_FROM_PUSH, false);
    }

    @Override
    public void setLaunchedFromPushNotification(boolean launchedFromPushNotification) {
        preferences().edit().putBoolean(KEY_LAUNCHED_FROM_PUSH, launchedFromPushNotification).apply();
    }

    @Override
    public boolean isOptedOutOfThirdPartyTracking() {
        return preferences().getBoolean(KEY_OPTED_OUT_OF_TRACKING, false);
    }

    @Override
    public void setOptedOutOfThirdPartyTracking(boolean optedOut) {
        preferences().edit().putBoolean(KEY_OPTED_OUT_OF_TRACKING, optedOut).apply();
    }

    @Override
    public boolean hasAlreadyOptedInToSMS() {
        return preferences().getBoolean(KEY_OPTED_IN_TO_SMS, false);
    }

    @Override
    public void setHasAlreadyOptedInToSMS(boolean optedIn) {
        preferences().edit().putBoolean(KEY_OPTED_IN_TO_SMS, optedIn).apply();
    }

    @Nullable
    @Override
    public String getSmsOptInCloseDate() {
        // Returned exactly as stored; nothing here checks that it is a date.
        return preferences().getString(KEY_SMS_OPT_IN_CLOSE_DATE, null);
    }

    @Override
    public void setSmsOptInCloseDate(@Nullable String closeDate) {
        preferences().edit().putString(KEY_SMS_OPT_IN_CLOSE_DATE, closeDate).apply();
    }
}
