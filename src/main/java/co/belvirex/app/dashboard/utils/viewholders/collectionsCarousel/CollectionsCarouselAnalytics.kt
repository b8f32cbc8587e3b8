package co.belvirex.app.dashboard.utils.viewholders.collectionsCarousel

import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface

/** The analytics the collections carousel logs its clicks to. */
internal fun createAnalyticsHelper(): AnalyticsInterface = AnalyticsHelper.newInstance()
