/*
 * Reads the onboarding background image URL from configuration once, at construction, and exposes
 * it as LiveData for the activity.
 */
package co.belvirex.app.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface

class OnboardingViewModel(
    belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration
) : ViewModel() {

    val bgImgUrlLiveData = MutableLiveData<String?>()

    init {
        // A missing settings or theme options level yields null.
        bgImgUrlLiveData.postValue(belvirexConfiguration.settings?.themeOptions?.onboardingBgImgUrl)
    }
}
