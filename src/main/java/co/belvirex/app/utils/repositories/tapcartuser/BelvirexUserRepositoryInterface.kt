package co.belvirex.app.utils.repositories.tapcartuser

/** The shopper's user on the Belvirex platform (Parse). */
interface BelvirexUserRepositoryInterface : BelvirexUserState {

    /** Deletes the signed-in customer's account and their data on the platform. */
    suspend fun deleteUser()
}
