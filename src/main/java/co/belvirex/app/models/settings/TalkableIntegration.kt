package co.belvirex.app.models.settings

import co.belvirex.commondomain.integrations.Integration

/**
 * The Talkable referral program: whether its screen opens by itself ([autoPresent]) and what it shows and
 * shares.
 */
class TalkableIntegration(
    enabled: Boolean = false,
    key: String? = null,
    url: String? = null,
    val siteSlug: String? = null,
    val autoPresent: Boolean? = null,
    val customImage: String? = null,
    val onboardingText: String? = null,
    val shareMessage: String? = null,
    val shareIntent: String? = null
) : Integration(name = "talkable", enabled = enabled, key = key, url = url)
