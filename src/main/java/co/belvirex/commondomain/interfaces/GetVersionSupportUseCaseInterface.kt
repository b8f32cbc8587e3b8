package co.belvirex.commondomain.interfaces

/**
 * Whether something made for one version (a custom block built for an SDK version) runs on the version the app
 * supports: true when the required version is not newer than the supported one.
 *
 * Callers name the versions either (mobileSdkVersion, customBlockSdkVersion) or (originVersion,
 * supportedVersion); both forms are the same check.
 */
interface GetVersionSupportUseCaseInterface {

    /** [mobileSdkVersion]: the version the block needs; [customBlockSdkVersion]: the version the app supports. */
    operator fun invoke(mobileSdkVersion: String, customBlockSdkVersion: String): Boolean

    /** [originVersion]: the version the block needs (none means any); [supportedVersion]: the app's version. */
    operator fun <V : CharSequence?> invoke(originVersion: V, supportedVersion: V): Boolean =
        invoke(
            mobileSdkVersion = originVersion?.toString().orEmpty(),
            customBlockSdkVersion = supportedVersion?.toString().orEmpty()
        )
}
