package co.belvirex.app.account.utils.datasources

/** The customer's records on the Belvirex backend (the Parse server of the settings). */
interface UserParseDataSourceInterface {

    /**
     * Tells the backend that the customer [customerId] of the app [appId] is signed in on this device (the Parse
     * installation the request comes from), so that the device's notifications can be addressed to the customer.
     */
    suspend fun identifyUserToDevice(customerId: String, appId: String, optedOutOfTracking: Boolean)
}
