package co.belvirex.app.productdetails.modules.fullimage

/**
 * Listener of the full-resolution image load that follows the shared element transition of
 * [FullImageSharedActivity]: the transition has already been started, so the load needs no follow-up.
 */
internal class FullImageSharedActivitySetupTransitionClosure2x1x1 : () -> Unit {
    override fun invoke() = Unit
}
