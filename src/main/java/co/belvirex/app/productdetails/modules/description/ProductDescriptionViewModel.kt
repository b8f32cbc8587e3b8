/*
 * Turns a raw product description into styled HTML for the description screen, using theme colors
 * from the themes repository. The activity calls setup on each theme emission, and the result is
 * posted to htmlLiveData. setup does nothing when the description is null.
 */
package co.belvirex.app.productdetails.modules.description

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.helpers.HtmlHelper
import co.belvirex.multiplatform.models.themes.ThemeV2
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import kotlinx.coroutines.flow.StateFlow

/**
 * Every constructor parameter has a default, so ViewModelProvider can build this with no arguments
 * and get the repository from the application component.
 */
class ProductDescriptionViewModel(
    themesRepository: ThemesRepositoryInterface =
        BelvirexBaseApplication.instance.repositoryComponent.themesRepository
) : ViewModel() {

    val htmlLiveData = MutableLiveData<String?>()

    val themeV2StateFlow: StateFlow<ThemeV2?> =
        themesRepository.themeV2StateFlow

    fun setup(
        rawDescription: String?,
        themeV2: ThemeV2?
    ) {
        rawDescription?.let {
            // postValue works from any thread; a missing palette color falls back to the white
            // page or near-black text constant below.
            htmlLiveData.postValue(
                HtmlHelper.formatCustomHtml(
                    rawDescription,
                    themeV2?.colorsV2?.colorPalette?.coreColors?.pageColor ?: PAGE_COLOR,
                    themeV2?.colorsV2?.colorPalette?.textColorsV2?.primaryTextColor
                        ?: PRIMARY_TEXT_COLOR
                )
            )
        }
    }

    companion object {
        private const val PAGE_COLOR = "#FFFFFF"
        private const val PRIMARY_TEXT_COLOR = "#121212"
    }
}
