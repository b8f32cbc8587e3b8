package co.belvirex.app;

import android.app.Application;

public class BelvirexBaseApplication extends Application {
    public static BelvirexBaseApplication instance;

    public static BelvirexBaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
