package co.belvirex.app.utils.repositories.productbadges

import co.belvirex.commonui.enums.UIBadgePage
import co.belvirex.commonui.pokos.ProductBadges

/** The badges ("New", "Sale"...) products show. */
interface ProductBadgesRepositoryInterface {

    /** The badges of a product with [productTags] on [page], by position. */
    fun getBadges(page: UIBadgePage, productTags: List<String>?): ProductBadges
}
