package co.belvirex.app.cart.utils.pokos

/**
 * Paging state of one wishlist while its products are loaded page by page: [currentPage] is the next page to
 * load, or -1 once the whole wishlist is loaded.
 */
data class WishlistFetchState(
    val listId: String,
    var currentPage: Int
)
