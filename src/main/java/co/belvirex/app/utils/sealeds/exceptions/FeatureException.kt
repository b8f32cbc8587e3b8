package co.belvirex.app.utils.sealeds.exceptions

/**
 * Failures caused by the way a feature is configured or used (e.g. a search asked of a disabled
 * provider, or of a feature module that is not installed).
 */
sealed class FeatureException(message: String?) : Exception(message) {

    class InvalidSearchException(message: String? = null) : FeatureException(message)

    class FeatureNotInstalledException(featureName: String) :
        FeatureException("The $featureName feature is not installed")
}
