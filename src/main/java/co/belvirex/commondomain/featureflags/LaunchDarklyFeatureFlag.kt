/*
 * Reads two feature flags from the settings of an injected configuration, with a default for each
 * absent flag.
 */
package co.belvirex.commondomain.featureflags

import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.settings.FeatureFlags
import javax.inject.Inject

/** [LaunchDarklyFeatureFlagInterface] over the settings' "featureFlags" section. */
class LaunchDarklyFeatureFlag(
    private val configuration: BelvirexConfigurationInterface
) : LaunchDarklyFeatureFlagInterface {

    /**
     * Injection binds the global configuration, and the primary constructor accepts any other one.
     */
    @Inject
    constructor() : this(BelvirexConfiguration)

    /**
     * An empty FeatureFlags is used before settings load, so both flags take their defaults.
     */
    private val flags: FeatureFlags
        get() = configuration.settings?.featureFlags ?: FeatureFlags()

    override fun isShopifyNativeSearchFilteringEnabled(): Boolean =
        flags.isShopifyNativeSearchFilteringEnabled ?: false

    override fun getPlpVisibleThresholdBeforeListScroll(): Int =
        flags.plpVisibleThresholdBeforeListScroll ?: FeatureFlags.DEFAULT_PLP_VISIBLE_THRESHOLD
}
