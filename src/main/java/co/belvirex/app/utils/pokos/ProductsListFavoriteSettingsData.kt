package co.belvirex.app.utils.pokos

/** What a products list needs to know to show the favorite buttons. */
data class ProductsListFavoriteSettingsData(
    val isWishlistEnabled: Boolean,
    val isUserSessionExpired: Boolean
)
