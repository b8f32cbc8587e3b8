/*
 * Flow that turns each emitted ThemeV2, or null, into a ThemeV2Colors value by collecting the
 * upstream through a ThemeColorsCollector tied to the view model.
 */
package co.belvirex.app.productdetails.modules.details

import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.multiplatform.models.themes.ThemeV2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailsViewModelSpecialInlinedMapClosure(
    private val upstream: Flow<ThemeV2?>,
    private val model: ProductDetailsViewModel
) : Flow<ThemeV2Colors> {

    /**
     * Cold: nothing runs until collect, and each collection collects the upstream again with a
     * fresh ThemeColorsCollector.
     */
    override suspend fun collect(collector: FlowCollector<ThemeV2Colors>) {
        upstream.collect(ThemeColorsCollector(collector, model))
    }
}
