package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.multiplatform.models.productbadges.ProductBadge

// Gallery Items
data class GalleryViewItem(
    override val id: String,
    val imageUrls: List<String>,
    val selectedIndex: Int,
    val showFavorites: Boolean,
    var isFavoritingAllowed: Boolean,
    val isFavorited: Boolean,
    val showShopSimilar: Boolean,
    val promoBanner: PromoBannerViewItem?,
    val productBadgeTop: ProductBadge?,
    val productBadgeBottom: ProductBadge?,
    val isGalleryFilterEnabled: Boolean,
    val themeV2Colors: ThemeV2Colors
) : PDPBlockViewItem(id, type = PDPViewType.GALLERY.value)
