package co.belvirex.app.utils.customblock

import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.customblock.CustomBlockVariable
import co.belvirex.commondomain.global.BelvirexConfiguration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The variables every custom block sees: the device ("device"), the app ("app"), the signed-in
 * customer ("customer") and the cart ("cart"). Screens add their own (e.g. the product shown).
 */
class CustomBlockGlobalVariables {

    val deviceStateFlow = DeviceStateFlow()

    val variables: List<CustomBlockVariable> = listOf(
        deviceStateFlow,
        StateFlowVariable(KEY_APP, MutableStateFlow(appVariable())),
        StateFlowVariable(KEY_CUSTOMER, UserRepository.customBlockCustomerStateFlow),
        StateFlowVariable(KEY_CART, CartRepository.customBlockCartStateFlow)
    )

    private fun appVariable(): Map<String, Any> {
        val buildConfig = BuildConfigUtil()
        val app = BelvirexConfiguration.app
        return buildMap {
            put("id", buildConfig.packageId)
            put("version", buildConfig.versionName)
            app?.appId?.let { put("appId", it) }
            app?.name?.let { put("name", it) }
        }
    }

    companion object {
        const val KEY_APP = "app"
        const val KEY_CUSTOMER = "customer"
        const val KEY_CART = "cart"
    }
}

/** A custom-block variable read from a state flow. */
class StateFlowVariable(
    override val key: String,
    override val value: StateFlow<Any?>
) : CustomBlockVariable
