package co.belvirex.commondomain.usecases

import co.belvirex.commondomain.interfaces.GetVersionSupportUseCaseInterface
import javax.inject.Inject

/**
 * Compares dotted versions ("1.4", "1.4.2", "v2.0.0-beta"): a required version is supported when it is not newer
 * than the supported one. Missing parts count as 0; a blank required version is always supported; a blank or
 * unreadable supported version supports nothing but blank requirements.
 */
class GetVersionSupportUseCase @Inject constructor() : GetVersionSupportUseCaseInterface {

    override fun invoke(mobileSdkVersion: String, customBlockSdkVersion: String): Boolean {
        if (mobileSdkVersion.isBlank()) return true
        val required = parse(mobileSdkVersion) ?: return false
        val supported = parse(customBlockSdkVersion) ?: return false
        val length = maxOf(required.size, supported.size)
        for (index in 0 until length) {
            val requiredPart = required.getOrElse(index) { 0 }
            val supportedPart = supported.getOrElse(index) { 0 }
            if (requiredPart != supportedPart) return requiredPart < supportedPart
        }
        return true
    }

    private fun parse(version: String): List<Int>? {
        val core = version.trim().removePrefix("v").removePrefix("V").substringBefore('-').substringBefore('+')
        if (core.isEmpty()) return null
        return core.split('.').map { part -> part.toIntOrNull() ?: return null }
    }
}
