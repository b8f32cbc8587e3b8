/*
 * Runs account deletion for the screen and publishes its progress as a read-only state flow. A
 * click launches a coroutine in the view model scope that sets Loading, then Success or Error.
 * Collaborators default to shared instances but can be passed in through the constructor.
 */
package co.belvirex.app.account.modules.myAccount.deleteAccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepository
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepositoryInterface
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.app.utils.usecases.LogoutUseCase
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DeleteAccountViewModel(
    private val belvirexUserRepository: BelvirexUserRepositoryInterface = BelvirexUserRepository,
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val logoutUseCase: LogoutUseCase = LogoutUseCase(),
    private val wishlistRepository: WishlistRepositoryInterface = WishlistRepository
) : ViewModel() {

    /**
     * Starts in Loaded so the buttons are enabled before any click.
     */
    private val _state = MutableStateFlow<DeleteAccountUIState>(DeleteAccountUIState.Loaded)
    val uiState: StateFlow<DeleteAccountUIState> = _state.asStateFlow()

    /**
     * Null when the configuration has no app.
     */
    val appIcon: String? get() = belvirexConfiguration.app?.appIcon

    /** Deletes the current user’s account, clears the wishlists and logs out on success.
     * Any failure moves the state to Error. */
    fun onDeleteClicked() {
        viewModelScope.launch {
            _state.update { DeleteAccountUIState.Loading }
            try {
                belvirexUserRepository.deleteUser()
                // Reached only if deleteUser returned normally; a failure here still yields Error.
                wishlistRepository.clearWishlists()
                // Success is set before logout, but logout sits inside the try, so an exception
                // from it replaces Success with Error.
                _state.update { DeleteAccountUIState.Success() }
                logoutUseCase()
            } catch (e: Exception) {
                _state.update { DeleteAccountUIState.Error() }
            }
        }
    }
}
