/*
 * Holds the settings' feature-flag section as a Gson-mapped data class. Every field is nullable
 * and defaults to null, so a key missing from the JSON reads as null rather than false or zero.
 * The four @SerializedName annotations map JSON keys without the "is" prefix onto the is-named
 * properties.
 */
package co.belvirex.commondomain.settings

import com.google.gson.annotations.SerializedName

/** The settings' "featureFlags" section (read by FeatureFlagRepository and LaunchDarklyFeatureFlag). */
data class FeatureFlags(
    val customBlockSdkVersion: String? = null,
    val multiBlockTabFormat: String? = null,
    @SerializedName("javascriptScrollEnabled")
    val isJavascriptScrollEnabled: Boolean? = null,
    val cartCompareAtPriceEnabled: Boolean? = null,
    @SerializedName("themesV2Enabled")
    val isThemesV2Enabled: Boolean? = null,
    @SerializedName("newCustomerAccountsEnabled")
    val isNewCustomerAccountsEnabled: Boolean? = null,
    @SerializedName("shopifyNativeSearchFilteringEnabled")
    val isShopifyNativeSearchFilteringEnabled: Boolean? = null,
    val plpVisibleThresholdBeforeListScroll: Int? = null
) {
    /**
     * These constants are not applied to any field here; a field stays null until a caller
     * substitutes a constant.
     */
    companion object {
        /**
         * A dotted version in the form GetVersionSupportUseCase parses as [1, 0, 0].
         */
        const val DEFAULT_CUSTOM_BLOCK_SDK_VERSION = "1.0.0"
        const val DEFAULT_PLP_VISIBLE_THRESHOLD = 6
    }
}
