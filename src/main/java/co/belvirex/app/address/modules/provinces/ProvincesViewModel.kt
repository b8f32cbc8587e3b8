/*
 * Keeps province names sorted by the default locale's collation. It publishes either the whole
 * list or a case-insensitive substring match of it, and passes a clicked name on as the selection.
 */
package co.belvirex.app.address.modules.provinces

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import java.text.Collator
import java.util.Locale

class ProvincesViewModel(
    val themeV2Colors: ThemeV2Colors = BelvirexBaseApplication.getInstance().themesComponent.themeV2Colors
) : ViewModel() {
    val displayedProvincesLiveData = MutableLiveData<List<String>>()
    val provinceSelectedLiveData = MutableLiveData<String>()

    private var allProvinces: List<String> = emptyList()
    private val collator = Collator.getInstance(Locale.getDefault())

    fun setProvinces(provinces: Array<String>) {
        allProvinces = provinces.toMutableList().sortedWith(compareBy(collator) { it })
        displayedProvincesLiveData.value = allProvinces
    }

    fun onProvinceClicked(province: String) {
        provinceSelectedLiveData.value = province
    }

    fun onSearchChanged(searchText: String) {
        // Filters the full sorted list, not the last result, so an empty search shows every
        // province again.
        displayedProvincesLiveData.value = allProvinces.filter { province ->
            province.lowercase().contains(searchText.lowercase())
        }
    }
}
