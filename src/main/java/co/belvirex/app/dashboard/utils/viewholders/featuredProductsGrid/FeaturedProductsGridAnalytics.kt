package co.belvirex.app.dashboard.utils.viewholders.featuredProductsGrid

import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface

/** The analytics the featured products grid logs its clicks to. */
internal fun createAnalyticsHelper(): AnalyticsInterface = AnalyticsHelper.newInstance()
