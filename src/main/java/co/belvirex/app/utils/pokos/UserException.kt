package co.belvirex.app.utils.pokos

import androidx.annotation.StringRes
import co.belvirex.app.R
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface

/**
 * An error whose message is meant for the user: either a text ([message], e.g. from a server) or a
 * string resource ([messageRes]; callers may also name it `resId`).
 */
class UserException(
    message: String? = null,
    @StringRes messageRes: Int? = null,
    @StringRes resId: Int? = null
) : Exception(message) {

    @StringRes
    val messageRes: Int? = messageRes ?: resId

    /** The text to show: the message, else the message resource, else [defaultMessageRes]. */
    fun errorMessage(
        resourceRepository: ResourceRepositoryInterface,
        @StringRes defaultMessageRes: Int = R.string.infra_error_generic
    ): String = message?.takeIf { it.isNotBlank() }
        ?: resourceRepository.getString(messageRes ?: defaultMessageRes)
}
