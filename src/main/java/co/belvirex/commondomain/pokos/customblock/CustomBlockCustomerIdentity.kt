package co.belvirex.commondomain.pokos.customblock

/** Who the shopper is, as custom blocks may know it: the device and, when signed in, the customer. */
data class CustomBlockCustomerIdentity(
    val deviceId: String?,
    val customerId: String? = null,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null
)
