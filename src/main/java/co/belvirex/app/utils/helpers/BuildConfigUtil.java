package co.belvirex.app.utils.helpers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import co.belvirex.app.BelvirexBaseApplication;
import co.belvirex.commondomain.global.BelvirexConfiguration;
import co.belvirex.commondomain.settings.App;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Build facts of the running app: its id and version (read from the installed package) and the web
 * domains whose links the app opens itself (deep links, from the store's settings).
 */
public class BuildConfigUtil {

    private final Context context;

    public BuildConfigUtil() {
        this(BelvirexBaseApplication.getInstance());
    }

    public BuildConfigUtil(Context context) {
        this.context = context;
    }

    /** The application id (package name) of the app. */
    public String getPackageId() {
        return context.getPackageName();
    }

    /** The version name of the installed app, or an empty text when it cannot be read. */
    public String getVersionName() {
        PackageInfo info = packageInfo();
        return info != null && info.versionName != null ? info.versionName : "";
    }

    /** The web domains whose links are handled by the app instead of a browser (settings' app.deepLinkDomains). */
    public List<String> getDeepLinkDomains() {
        App app = BelvirexConfiguration.INSTANCE.getApp();
        List<String> domains = app != null ? app.getDeepLinkDomains() : null;
        return domains != null ? Collections.unmodifiableList(new ArrayList<>(domains)) : Collections.emptyList();
    }

    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
