/*
 * Adapts the view model's option handler into a plain two-argument function, so it can be handed
 * on as a callback without exposing the view model.
 */
package co.belvirex.app.account.modules.myAccount

import android.content.Context
import co.belvirex.multiplatform.models.appconfig.NavItemConfig

// Opens the destination of the account menu option tapped
internal class MyAccountScreenMyAccountScreenClosure1x1(
    private val myAccountViewModel: MyAccountViewModel
) : (Context, NavItemConfig.NavItemIcon) -> Unit {
    override fun invoke(context: Context, option: NavItemConfig.NavItemIcon) {
        myAccountViewModel.onAccountOptionClicked(context, option)
    }
}
