/*
 * Defines the account menu entries, each pairing an icon name, a string resource title and a
 * navigation Destination. Five entries route internally by a fixed route string, while
 * SUBSCRIPTIONS_WEB opens a web destination instead.
 */
package co.belvirex.app.account.modules.myAccount

import androidx.annotation.StringRes
import co.belvirex.app.account.R
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.multiplatform.models.appconfig.Destination

enum class AccountMenuOption(
    val internalIconName: String,
    @StringRes val titleRes: Int,
    val destination: Destination
) {
    LOYALTY_REWARDS(
        internalIconName = "menu-icon-award",
        titleRes = R.string.loyalty_rewards_cta,
        destination = Destination(Destination.Type.INTERNAL, "loyalty")
    ),
    ORDERS(
        internalIconName = "menu-icon-shipping-box",
        titleRes = R.string.orders_cta,
        destination = Destination(Destination.Type.INTERNAL, "orders")
    ),
    CONTACT_SHARING(
        internalIconName = "menu-icon-speaker",
        titleRes = R.string.contact_sharing_cta,
        destination = Destination(Destination.Type.INTERNAL, "contact-sharing")
    ),
    /**
     * The fully qualified name refers to the same R class imported above, so the title is the same
     * resource SUBSCRIPTIONS_WEB uses.
     */
    SUBSCRIPTIONS(
        internalIconName = "menu-icon-subscriptions",
        titleRes = co.belvirex.app.account.R.string.subscriptions_cta,
        destination = Destination(Destination.Type.INTERNAL, "subscriptions")
    ),
    /**
     * Shares icon and title with SUBSCRIPTIONS, and only the destination type differs. The URL is
     * read once, when the enum constants are built.
     */
    SUBSCRIPTIONS_WEB(
        internalIconName = "menu-icon-subscriptions",
        titleRes = R.string.subscriptions_cta,
        destination = Destination(Destination.Type.WEB, ShopifyStoreRepository.accountURL)
    ),
    WISHLISTS(
        internalIconName = "menu-icon-wishlist-heart",
        titleRes = R.string.wishlist_cta,
        destination = Destination(Destination.Type.INTERNAL, "wishlists")
    )
}
