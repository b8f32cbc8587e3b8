package co.belvirex.commondomain.models.customnotifications

/** The pages a notification or a destination can open, by the name used in routes and intent extras. */
enum class DestinationPage(val pathName: String) {
    PRODUCT("product"),
    COLLECTION("collection"),
    DASHBOARD("dashboard"),
    WEB("web"),
    WISHLIST("wishlist"),
    CART("cart"),
    ACCOUNT("account"),
    ORDERS("orders"),
    ROUTE("route");

    companion object {
        fun fromPathName(pathName: String?): DestinationPage? =
            entries.firstOrNull { it.pathName.equals(pathName, ignoreCase = true) }
    }
}
