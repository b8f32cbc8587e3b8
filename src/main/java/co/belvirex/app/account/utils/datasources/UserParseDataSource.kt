package co.belvirex.app.account.utils.datasources

import co.belvirex.app.utils.helpers.ParseHelper

/**
 * Reaches the customer's records through the backend's cloud functions; the Parse SDK sends the device's
 * installation id with each call.
 */
class UserParseDataSource : UserParseDataSourceInterface {

    override suspend fun identifyUserToDevice(customerId: String, appId: String, optedOutOfTracking: Boolean) {
        ParseHelper.callFunction(
            FUNCTION_IDENTIFY_USER_TO_DEVICE,
            mapOf(
                "customerId" to customerId,
                "appId" to appId,
                "optedOut" to optedOutOfTracking
            )
        )
    }

    private companion object {
        const val FUNCTION_IDENTIFY_USER_TO_DEVICE = "mobile_identifyUserToDevice"
    }
}
