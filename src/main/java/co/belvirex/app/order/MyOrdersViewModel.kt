/*
 * Loads the user's orders and publishes them, plus a loading flag, as LiveData for the fragment.
 * Default constructor arguments fetch the repositories from a singleton and the application's
 * component, so alternates can be passed in.
 */
package co.belvirex.app.order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.commerce.BelvirexOrder
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.multiplatform.models.components.specifications.ColorsV1
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import kotlinx.coroutines.launch

class MyOrdersViewModel(
    private val userRepository: UserRepositoryInterface = UserRepository,
    private val themesRepository: ThemesRepositoryInterface =
        BelvirexBaseApplication.getInstance().repositoryComponent.themesRepository
) : ViewModel() {

    var ordersLiveData = MutableLiveData<List<BelvirexOrder>>()
    var progressLiveData = MutableLiveData<Boolean>()

    fun fetchOrders() {
        // Posted before launching, so the indicator turns on even before the repository call
        // starts.
        progressLiveData.postValue(true)
        viewModelScope.launch {
            // Runs in viewModelScope, so the call is cancelled when the view model is cleared;
            // false is posted only after orders.
            ordersLiveData.postValue(userRepository.getUserOrders())
            progressLiveData.postValue(false)
        }
    }

    fun getThemeColorsV1(): ColorsV1.ThemeColorsV1? = themesRepository.getThemeColorsV1()
}
