package co.belvirex.app.utils.repositories.soldout

import co.belvirex.commondomain.global.BelvirexConfiguration

/** The settings' theme option "displaySoldOutProducts" (shown unless the store hides them). */
object SoldOutRepository : SoldOutRepositoryInterface {

    override fun getDisplaySoldOutProducts(): Boolean =
        BelvirexConfiguration.themeOptions?.displaySoldOutProducts ?: true
}
