package co.belvirex.app.account.modules.myAccount

import android.content.Context
import co.belvirex.multiplatform.models.appconfig.NavItemConfig

// The preview's account menu does nothing when tapped
internal object MyAccountScreenMyAccountContentSuccessWithEmptyProductsPreviewClosure1x1 : (Context, NavItemConfig.NavItemIcon) -> Unit {
    override fun invoke(context: Context, option: NavItemConfig.NavItemIcon) = Unit
}
