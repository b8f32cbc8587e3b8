/*
 * Models the account screen as loading, error, empty or success, the last holding a nullable first
 * name and an immutable list of icon items.
 */
package co.belvirex.app.account.modules.myAccount

import co.belvirex.multiplatform.models.appconfig.NavItemConfig
import kotlinx.collections.immutable.ImmutableList

sealed class MyAccountUIState {
    object Loading : MyAccountUIState()
    object Error : MyAccountUIState()

    object Empty : MyAccountUIState()

    data class Success(
        val firstName: String?,
        val options: ImmutableList<NavItemConfig.NavItemIcon>
    ) : MyAccountUIState()
}
