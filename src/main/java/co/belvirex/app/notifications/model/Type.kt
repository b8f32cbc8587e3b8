package co.belvirex.app.notifications.model

import com.google.gson.annotations.SerializedName

/** What a notification of the inbox is about ("type" of the notification's data). */
enum class Type {
    @SerializedName("general")
    GENERAL,

    @SerializedName("product")
    PRODUCT,

    @SerializedName("collection")
    COLLECTION,

    @SerializedName("cart")
    CART,

    /** Opens its own destination (the notification's "destination"). */
    @SerializedName("custom")
    CUSTOM
}
