package co.belvirex.app.utils.repositories.appswitch

import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface

/** Which app of the Belvirex platform runs: the one switched to last, else the settings' app id. */
class AppSwitchRepository(
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance()
) : AppSwitchRepositoryInterface {

    override fun getCurrentAppId(): String = preferencesHelper.appId

}
