/*
 * Drives a data opt-out settings screen through one state flow. State starts as Loading with the
 * app name, and fetchData moves it to Loaded with the stored opt-out flag and a privacy URL.
 * Events either toggle the flag or clear an error. A toggle updates the UI state first, then
 * persists the change on a scope built from applicationScope, and restores the old value with an
 * error message if persisting throws.
 */
package co.belvirex.app.account.modules.usersettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.account.R
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.versions.VersionsRepositoryInterface
import co.belvirex.app.utils.usecases.user.ToggleUserTrackingUseCaseInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DataOptOutViewModel @Inject constructor(
    private val versionsRepository: VersionsRepositoryInterface,
    private val toggleUserTracking: ToggleUserTrackingUseCaseInterface,
    private val preferencesHelper: PreferencesHelperInterface,
    private val userRepository: UserRepositoryInterface,
    resourceRepository: ResourceRepositoryInterface,
    @Named("Application") applicationScope: CoroutineScope,
) : ViewModel(), DataOptOutContract.EventHandler {

    private val _state = MutableStateFlow<DataOptOutContract.State>(
        DataOptOutContract.State.Loading(resourceRepository.getString(R.string.app_name))
    )
    val state: StateFlow<DataOptOutContract.State> = _state

    /**
     * Lazy, so the scope is built on the first toggle and reused by every later one.
     */
    private val updateMetafieldScope by lazy { createUpdateMetafieldScope(applicationScope) }

    fun fetchData() {
        val current = _state.value
        // Only the Loading state triggers a fetch, so calls made after the state is Loaded return
        // immediately.
        if (current !is DataOptOutContract.State.Loading) return
        viewModelScope.launch {
            val privacyUrl = versionsRepository.fetch()
                ?.listing
                ?.privacyURL
                ?.takeIf { it.isNotEmpty() }
            // The lambda receives the current state and copies its appName, so the name set at
            // construction carries into Loaded.
            _state.update { name ->
                DataOptOutContract.State.Loaded(
                    appName = name.appName,
                    optedOut = preferencesHelper.isOptedOutOfThirdPartyTracking(),
                    privacyUrl = privacyUrl,
                )
            }
        }
    }

    override fun invoke(event: DataOptOutContract.Event) {
        when (event) {
            is DataOptOutContract.Event.ToggleDataOptOut -> {
                viewModelScope.launch {
                    // The event carries the value before the toggle, so currentValue false leads
                    // to newState true.
                    toggleOptOut(event.currentValue)
                }
            }
            is DataOptOutContract.Event.DismissError -> {
                // Only a Loaded state has an error to clear, so any other state is returned
                // unchanged.
                _state.update { current ->
                    (current as? DataOptOutContract.State.Loaded)
                        ?.copy(errorMessageRes = null) ?: current
                }
            }
            else -> Unit
        }
    }

    private fun toggleOptOut(previousState: Boolean) {
        val newState = !previousState
        // The new value and the spinner show before the save finishes, and none of this applies
        // unless the state is Loaded.
        _state.update { current ->
            (current as? DataOptOutContract.State.Loaded)?.copy(
                optedOut = newState,
                isLoading = true,
            ) ?: current
        }

        // Runs on the scope derived from applicationScope rather than viewModelScope.
        updateMetafieldScope.launch {
            try {
                // The repository call runs before the tracking toggle, and a throw from either one
                // goes to the catch below.
                userRepository.updateDataOptOut(newState)
                toggleUserTracking(newState)
                _state.update { current ->
                    (current as? DataOptOutContract.State.Loaded)?.copy(isLoading = false) ?: current
                }
            } catch (e: Exception) {
                // This puts back the value from before the toggle: a toggle from false shows true,
                // then returns to false with data_opt_out_update_error set.
                _state.update { current ->
                    (current as? DataOptOutContract.State.Loaded)?.copy(
                        optedOut = previousState,
                        errorMessageRes = R.string.data_opt_out_update_error,
                        isLoading = false,
                    ) ?: current
                }
            }
        }
    }
}
