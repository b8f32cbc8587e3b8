package co.belvirex.commondomain.featureflags;

import co.belvirex.commondomain.themeoptions.enums.MultiBlockTabFormat;

/**
 * The app's feature flags (the settings' "featureFlags" section).
 * A Java interface so that Kotlin callers can read the flags both as functions and as properties
 * ({@code isJavascriptScrollEnabled()} and {@code isJavascriptScrollEnabled}).
 */
public interface FeatureFlagRepositoryInterface {

    /** The custom-block SDK version this app supports ("1.4.0"); newer blocks are hidden. */
    String customBlockSdkVersion();

    /** How the home screen's multi-block tabs are laid out. */
    MultiBlockTabFormat multiBlockTabFormat();

    /** Whether custom blocks scroll their own content through JavaScript. */
    boolean isJavascriptScrollEnabled();

    /** Whether the cart shows compare-at prices. */
    boolean cartCompareAtPriceEnabled();

    /** Whether screens use the V2 theme colors. */
    boolean isThemesV2Enabled();

    /** Whether customers sign in through Shopify's new customer accounts. */
    boolean isNewCustomerAccountsEnabled();
}
