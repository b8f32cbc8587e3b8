package co.belvirex.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.belvirex.app.di.app.ActivityComponent;
import co.belvirex.app.di.app.AnalyticsModuleKt;
import co.belvirex.app.di.app.AppComponent;
import co.belvirex.app.di.app.AppGraph;
import co.belvirex.app.di.app.IntegrationComponent;
import co.belvirex.app.di.app.RepositoryComponent;
import co.belvirex.app.di.app.ThemesComponent;
import co.belvirex.app.di.app.VersionsComponent;
import co.belvirex.app.di.dynamicfeatures.FeatureDependencies;
import co.belvirex.app.di.dynamicfeatures.FeatureRegistry;
import co.belvirex.app.di.dynamicfeatures.SearchFeature;
import co.belvirex.app.di.dynamicfeatures.interfaces.AccountFeatureInterface;
import co.belvirex.app.di.dynamicfeatures.interfaces.LoyaltyFeatureInterface;
import co.belvirex.app.di.dynamicfeatures.interfaces.OrderFeatureInterface;
import co.belvirex.app.di.dynamicfeatures.interfaces.ProductRecommendationsFeatureInterface;
import co.belvirex.app.di.dynamicfeatures.interfaces.ReferralFeatureInterface;
import co.belvirex.app.di.dynamicfeatures.interfaces.SmsOptInFeatureInterface;
import co.belvirex.app.di.dynamicfeatures.interfaces.StoreLocatorFeatureInterface;
import co.belvirex.app.di.dynamicfeatures.interfaces.UGCFeatureInterface;
import co.belvirex.app.di.dynamicfeatures.interfaces.WebBridgePagesFeatureInterface;
import co.belvirex.commondomain.global.BelvirexConfiguration;

import java.util.function.Supplier;

import kotlinx.coroutines.CoroutineScope;

/**
 * The application: the app-wide components (built by hand in {@link AppGraph}), the activity in the
 * foreground ({@link #getActivityComponent()}) and the feature modules, each loaded on first use by
 * the class name of its implementation (see {@link FeatureRegistry}).
 * Java, so that Kotlin reads {@code instance}/{@code getInstance()} and every getter both ways.
 */
public class BelvirexBaseApplication extends Application {

    public static BelvirexBaseApplication instance;

    public static BelvirexBaseApplication getInstance() {
        return instance;
    }

    private AppGraph appGraph;
    private FeatureRegistry featureRegistry;
    @Nullable
    private volatile ActivityComponent activityComponent;

    private final LazyFeature<SearchFeature> searchFeature = new LazyFeature<>(() -> featureRegistry.loadSearchFeature());
    private final LazyFeature<AccountFeatureInterface> accountFeature = new LazyFeature<>(() -> featureRegistry.loadAccountFeature());
    private final LazyFeature<Object> blocksPageFeature = new LazyFeature<>(() -> featureRegistry.loadBlocksPageFeature());
    private final LazyFeature<UGCFeatureInterface> ugcFeature = new LazyFeature<>(() -> featureRegistry.loadUGCFeature());
    private final LazyFeature<ProductRecommendationsFeatureInterface> productRecommendationsFeature =
            new LazyFeature<>(() -> featureRegistry.loadProductRecommendationsFeature());
    private final LazyFeature<ReferralFeatureInterface> referralFeature = new LazyFeature<>(() -> featureRegistry.loadReferralFeature());
    private final LazyFeature<LoyaltyFeatureInterface> loyaltyFeature = new LazyFeature<>(() -> featureRegistry.loadLoyaltyFeature());
    private final LazyFeature<WebBridgePagesFeatureInterface> webBridgePagesFeature =
            new LazyFeature<>(() -> featureRegistry.loadWebBridgePagesFeature());
    private final LazyFeature<SmsOptInFeatureInterface> smsOptInFeature = new LazyFeature<>(() -> featureRegistry.loadSmsOptInFeature());
    private final LazyFeature<OrderFeatureInterface> orderFeature = new LazyFeature<>(() -> featureRegistry.loadOrderFeature());
    private final LazyFeature<StoreLocatorFeatureInterface> storeLocatorFeature =
            new LazyFeature<>(() -> featureRegistry.loadStoreLocatorFeature());

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        BelvirexConfiguration.INSTANCE.init(this);
        appGraph = new AppGraph(this);
        AnalyticsModuleKt.startAnalyticsContext();
        featureRegistry = new FeatureRegistry(new FeatureDependencies(this));
        registerActivityLifecycleCallbacks(new ForegroundActivityTracker());
    }

    // region components
    public ThemesComponent getThemesComponent() {
        return appGraph.getThemesComponent();
    }

    public RepositoryComponent getRepositoryComponent() {
        return appGraph.getRepositoryComponent();
    }

    public IntegrationComponent getIntegrationComponent() {
        return appGraph.getIntegrationComponent();
    }

    public VersionsComponent getVersionsComponent() {
        return appGraph.getVersionsComponent();
    }

    public AppComponent getAppComponent() {
        return appGraph.getAppComponent();
    }

    /** The activity in the foreground, or null while none is. */
    @Nullable
    public ActivityComponent getActivityComponent() {
        return activityComponent;
    }

    /** The scope of work that must outlive the screen that started it. */
    public CoroutineScope getApplicationScope() {
        return appGraph.getApplicationScope();
    }

    /** The app's name as the launcher shows it. */
    public String getApplicationName() {
        return getApplicationInfo().loadLabel(getPackageManager()).toString();
    }
    // endregion

    // region features
    public SearchFeature getSearchFeature() {
        return searchFeature.get();
    }

    public AccountFeatureInterface getAccountFeature() {
        return accountFeature.get();
    }

    /** The blocks page feature (its interface belongs to the feature module). */
    public Object getBlocksPageFeature() {
        return blocksPageFeature.get();
    }

    public UGCFeatureInterface getUgcFeature() {
        return ugcFeature.get();
    }

    /** The product recommendations feature, or null when it is not installed. */
    @Nullable
    public ProductRecommendationsFeatureInterface getProductRecommendationsFeature() {
        return productRecommendationsFeature.get();
    }

    public ReferralFeatureInterface getReferralFeature() {
        return referralFeature.get();
    }

    public LoyaltyFeatureInterface getLoyaltyFeature() {
        return loyaltyFeature.get();
    }

    public WebBridgePagesFeatureInterface getWebBridgePagesFeature() {
        return webBridgePagesFeature.get();
    }

    /** The SMS opt-in feature, or null when it is not installed. */
    @Nullable
    public SmsOptInFeatureInterface getSmsOptInFeature() {
        return smsOptInFeature.get();
    }

    /** The orders feature, or null when it is not installed. */
    @Nullable
    public OrderFeatureInterface getOrderFeature() {
        return orderFeature.get();
    }

    /** The store locator feature, or null when it is not installed. */
    @Nullable
    public StoreLocatorFeatureInterface getStoreLocatorFeature() {
        return storeLocatorFeature.get();
    }
    // endregion

    /**
     * A feature created on first use. A feature's own set-up may ask the application for the feature
     * again (to make sure it is set up); that nested request returns null instead of loading twice.
     */
    private static final class LazyFeature<T> {
        private final Supplier<T> loader;
        private T value;
        private boolean loaded;
        private boolean loading;

        LazyFeature(Supplier<T> loader) {
            this.loader = loader;
        }

        synchronized T get() {
            if (!loaded && !loading) {
                loading = true;
                try {
                    value = loader.get();
                    loaded = true;
                } finally {
                    loading = false;
                }
            }
            return value;
        }
    }

    /** Keeps {@link #activityComponent} on the activity in the foreground. */
    private final class ForegroundActivityTracker implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            activityComponent = new ActivityComponent(activity);
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            ActivityComponent current = activityComponent;
            if (current == null || current.getActivity() != activity) {
                activityComponent = new ActivityComponent(activity);
            }
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            ActivityComponent current = activityComponent;
            if (current != null && (current.getActivity() == null || current.getActivity() == activity)) {
                activityComponent = null;
            }
        }
    }
}
