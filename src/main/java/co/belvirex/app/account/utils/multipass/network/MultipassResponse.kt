/*
 * Carries an optional token and an optional error message, both null by default, for Gson.
 */
package co.belvirex.app.account.utils.multipass.network

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class MultipassResponse(
    @Expose val token: String? = null,
    @Expose val errorMessage: String? = null
)
