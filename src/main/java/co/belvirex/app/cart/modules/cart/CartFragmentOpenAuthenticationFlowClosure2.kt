package co.belvirex.app.cart.modules.cart

import androidx.activity.result.ActivityResult
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import kotlinx.coroutines.flow.FlowCollector

// Collector of the sign-in screen's result for a custom block: valid when the screen returned a customer token
internal class CartFragmentOpenAuthenticationFlowClosure2(
    private val callback: ((Boolean) -> Unit)?
) : FlowCollector<ActivityResult> {
    override suspend fun emit(value: ActivityResult) {
        val userToken = value.data?.getStringExtra(UserAuthenticationNavigator.USER_ACCESS_TOKEN_KEY)
        callback?.invoke(!userToken.isNullOrEmpty())
    }
}
