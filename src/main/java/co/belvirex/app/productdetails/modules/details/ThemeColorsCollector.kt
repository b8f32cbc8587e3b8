/*
 * Collector that builds a ThemeV2Colors for each upstream value and emits it to the wrapped
 * downstream collector.
 */
package co.belvirex.app.productdetails.modules.details

import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.multiplatform.models.themes.ThemeV2

import kotlinx.coroutines.flow.FlowCollector

class ThemeColorsCollector<T>(
    private val collector: FlowCollector<ThemeV2Colors>,
    private val model: ProductDetailsViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The V1 colours are read from the repository on every emission; a null value gives null
        // V2 colours, and a non-null value that is not a ThemeV2 fails the cast.
        val themeV2Colors = ThemeV2Colors(model.themesRepository.getThemeColorsV1(), (value as ThemeV2?)?.colorsV2)
        collector.emit(themeV2Colors)
    }
}
