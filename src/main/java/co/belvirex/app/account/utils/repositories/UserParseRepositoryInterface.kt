package co.belvirex.app.account.utils.repositories

/** The signed-in customer as the Belvirex backend knows them. */
interface UserParseRepositoryInterface {

    /** Links the customer [customerId] to this device on the backend (best effort: failures are only logged). */
    suspend fun identifyUserToDevice(customerId: String?)
}
