/*
 * Delete-account screen states, each fixing whether buttons are enabled: Loaded and Error allow
 * interaction, while Loading and Success disable it.
 */
package co.belvirex.app.account.modules.myAccount.deleteAccount

import co.belvirex.app.account.R

sealed class DeleteAccountUIState(val buttonsEnabled: Boolean) {
    object Loaded : DeleteAccountUIState(true)
    object Loading : DeleteAccountUIState(false)
    data class Error(val message: Int = R.string.cd_dialog_error) : DeleteAccountUIState(true)
    data class Success(val message: Int = R.string.account_delete_success) : DeleteAccountUIState(false)
}
