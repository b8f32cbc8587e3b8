/*
 * Supplies the AnalyticsHelper returned by AnalyticsHelper.newInstance each time it is invoked, as
 * a no-argument function.
 */
package co.belvirex.app.search.modules.productsList

import co.belvirex.app.utils.analytics.AnalyticsHelper

internal object ProductsListActivityAnalyticsHelperClosure2 : () -> AnalyticsHelper {
    override fun invoke(): AnalyticsHelper = AnalyticsHelper.newInstance()
}
