package co.belvirex.app.utils.usecases.user

/** Turns third-party tracking (analytics, attribution) off when the customer opts out, and back on. */
interface ToggleUserTrackingUseCaseInterface {

    suspend operator fun invoke(optedOut: Boolean)
}
