/*
 * Answers feature-flag queries from the loaded settings' featureFlags section, with each flag
 * falling back to its own default when it is absent. Every call reads the configuration again, so
 * the answers follow whichever settings are loaded at that moment.
 */
package co.belvirex.commondomain.featureflags

import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.settings.FeatureFlags
import co.belvirex.commondomain.themeoptions.enums.MultiBlockTabFormat

/** [FeatureFlagRepositoryInterface] over the settings' "featureFlags" section, with defaults for absent flags. */
object FeatureFlagRepository : FeatureFlagRepositoryInterface {

    private val configuration: BelvirexConfigurationInterface = BelvirexConfiguration

    /**
     * Before settings are loaded, an empty FeatureFlags is used, so every flag returns its
     * fallback.
     */
    private val flags: FeatureFlags
        get() = configuration.settings?.featureFlags ?: FeatureFlags()

    /**
     * A blank version string counts as absent.
     */
    override fun customBlockSdkVersion(): String =
        flags.customBlockSdkVersion?.takeIf { it.isNotBlank() } ?: FeatureFlags.DEFAULT_CUSTOM_BLOCK_SDK_VERSION

    override fun multiBlockTabFormat(): MultiBlockTabFormat =
        MultiBlockTabFormat.fromString(flags.multiBlockTabFormat)

    override fun isJavascriptScrollEnabled(): Boolean = flags.isJavascriptScrollEnabled ?: false

    override fun cartCompareAtPriceEnabled(): Boolean = flags.cartCompareAtPriceEnabled ?: false

    /**
     * Unlike the other switches, this one defaults to on.
     */
    override fun isThemesV2Enabled(): Boolean = flags.isThemesV2Enabled ?: true

    override fun isNewCustomerAccountsEnabled(): Boolean = flags.isNewCustomerAccountsEnabled ?: false
}
