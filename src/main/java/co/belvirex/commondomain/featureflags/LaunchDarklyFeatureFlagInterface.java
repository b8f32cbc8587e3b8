package co.belvirex.commondomain.featureflags;

/**
 * Remotely switched flags (the LaunchDarkly flags of the settings' "featureFlags" section).
 * A Java interface so that callers can use both {@code isShopifyNativeSearchFilteringEnabled()} and the
 * property form.
 */
public interface LaunchDarklyFeatureFlagInterface {

    /** Whether search and collection filtering use Shopify's Search &amp; Discovery filters. */
    boolean isShopifyNativeSearchFilteringEnabled();

    /** How many products before the end of a product list the next page is requested. */
    int getPlpVisibleThresholdBeforeListScroll();
}
