package co.belvirex.app.utils.customblock;

import android.content.res.Configuration;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import co.belvirex.app.BelvirexBaseApplication;
import co.belvirex.commondomain.customblock.CustomBlockVariable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The "device" variable of custom blocks: the platform, the locale, the screen size in points and the
 * height available to the block (set by the screen hosting it). Java, so that the height is both a
 * property ({@code height = h}) and a setter ({@code setHeight(h)}) for Kotlin.
 */
public final class DeviceStateFlow implements CustomBlockVariable {

    public static final String KEY = "device";

    private final MutableStateFlow<Object> state = StateFlowKt.MutableStateFlow(snapshot(0f));
    private float height;

    @NonNull
    @Override
    public String getKey() {
        return KEY;
    }

    @NonNull
    @Override
    public StateFlow<Object> getValue() {
        return state;
    }

    /** The height (in points) the hosting screen gives custom blocks. */
    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
        state.setValue(snapshot(height));
    }

    private static Map<String, Object> snapshot(float height) {
        Map<String, Object> device = new HashMap<>();
        device.put("platform", "android");
        device.put("locale", Locale.getDefault().toLanguageTag());
        device.put("height", height);
        BelvirexBaseApplication application = BelvirexBaseApplication.getInstance();
        if (application != null) {
            DisplayMetrics metrics = application.getResources().getDisplayMetrics();
            device.put("screenWidth", metrics.widthPixels / metrics.density);
            device.put("screenHeight", metrics.heightPixels / metrics.density);
            boolean darkMode = (application.getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
            device.put("colorScheme", darkMode ? "dark" : "light");
        }
        return device;
    }
}
