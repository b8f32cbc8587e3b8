/*
 * Builds an HTML legal disclaimer when the app config's compliance-links flag is set. It turns the
 * listing's privacy and terms URLs and the config's extra links into anchors, joins them with a
 * delimiter and formats them into the legal template together with a chosen copy string. The short
 * invoke only resolves the default titles and delimiter, then delegates to the full one.
 */
package co.belvirex.app.account.utils.usecases

import androidx.annotation.StringRes
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.versions.VersionsRepositoryInterface
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import javax.inject.Inject

class AccountLegalDisclaimerUseCase @Inject constructor(
    private val resourceRepository: ResourceRepositoryInterface,
    private val versionsRepository: VersionsRepositoryInterface,
    private val appConfigRepository: AppConfigRepositoryInterface
) {

    /**
     * A call with only copyRes resolves to this overload, which passes the same resource strings
     * that the full overload uses as defaults.
     */
    suspend operator fun invoke(@StringRes copyRes: Int): String? = invoke(
        copyRes = copyRes,
        privacyUrlTitle = resourceRepository.getString(com.belvirex.legal.R.string.legal_privacy_and_data_policy),
        termsAndConditionsTitle = resourceRepository.getString(com.belvirex.legal.R.string.legal_terms_and_conditions),
        delimiter = resourceRepository.getString(com.belvirex.legal.R.string.legal_account_copy_delimiter)
    )

    /**
     * copyRes fills the template's first format argument and the link chain fills its second,
     * while the titles and the delimiter can be overridden.
     */
    suspend operator fun invoke(
        @StringRes copyRes: Int,
        privacyUrlTitle: String = resourceRepository.getString(com.belvirex.legal.R.string.legal_privacy_and_data_policy),
        termsAndConditionsTitle: String = resourceRepository.getString(com.belvirex.legal.R.string.legal_terms_and_conditions),
        delimiter: String = resourceRepository.getString(com.belvirex.legal.R.string.legal_account_copy_delimiter)
    ): String? {
        // The config is read once from the LiveData's current value, so with no config loaded both
        // the flag and the links are null.
        val appConfig = appConfigRepository.appConfigLiveData.value
        val shouldShowComplianceAccountLinks = appConfig?.featureFlags?.shouldShowComplianceAccountLinks
        if (shouldShowComplianceAccountLinks.orFalse().not()) {
            return null
        }

        // If the fetch yields null, both listing links drop out and only the config links remain.
        val appVersionsData = versionsRepository.fetch()
        val links = appConfig?.links

        // Empty listing URLs become null through takeIf, and the filter removes any pair with a
        // null title or URL. With titles Privacy and Terms, URLs p and t and delimiter " | ", the
        // chain is <a href="p">Privacy</a> | <a href="t">Terms</a>. When no pairs survive, the
        // empty string is turned into null.
        return listOfNotNull(
            privacyUrlTitle to appVersionsData?.listing?.privacyURL?.takeIf { it.isNotEmpty() },
            termsAndConditionsTitle to appVersionsData?.listing?.termsOfServiceURL?.takeIf { it.isNotEmpty() }
        )
            .plus(links?.map { it.title to it.url }.orEmpty())
            .filter { it.first != null && it.second != null }
            .joinToString(delimiter) { "<a href=\"${it.second}\">${it.first}</a>" }
            .takeIf { it.isNotEmpty() }
            .let { urlText ->
                // Fill the legal copy with the given action text and the chain of links.
                resourceRepository.getString(com.belvirex.legal.R.string.legal_account_copy).safeLet(urlText) { copy, urlChain ->
                    String.format(copy, resourceRepository.getString(copyRes), urlChain)
                }
            }
    }

}
