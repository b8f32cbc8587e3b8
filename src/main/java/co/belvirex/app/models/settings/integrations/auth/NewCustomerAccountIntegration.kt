package co.belvirex.app.models.settings.integrations.auth

import co.belvirex.commondomain.integrations.Integration
import com.google.gson.annotations.SerializedName

/** Shopify's new customer accounts: sign-in happens on the web page at [loginURL]. */
class NewCustomerAccountIntegration(
    @SerializedName(value = "loginURL", alternate = ["loginUrl"])
    val loginURL: String? = null,
    val shopId: String? = null,
    val clientId: String? = null
) : Integration(name = "new_customer_account")
