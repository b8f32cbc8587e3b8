package co.belvirex.app.utils.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.promobanner.PromoBannerPosition
import co.belvirex.app.utils.repositories.productbadges.ProductBadgesRepository
import co.belvirex.app.utils.repositories.promoengine.PromoEngineRepository
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonui.enums.UIBadgePage
import co.belvirex.commonui.extensions.configureProductBadge
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import com.bumptech.glide.RequestManager
import com.google.android.material.card.MaterialCardView
import com.shopify.buy3.Storefront
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * A product card of a list: subclasses name their views in [getViewsList] ("itemName", "itemPrice", "itemComparePrice",
 * "image", "soldOut", "promoBannerImageOverlay", "badgeTop"/"badgeBottom"/"badgeBelow" with their "…Icon" and "…Title")
 * and [setupProductView] fills them from a product.
 *
 * The variant a card shows ([dynamicProductSettingsVariantId]) follows the collection's dynamic product settings: the
 * variant whose option value is the collection's image tag ([imageTagMetafieldKey]), the cheapest variant
 * ([collectionLowestCostMetafield]), or a plus-size variant in plus-size collections.
 *
 * The screens build cards with either argument set: (glideManager, containerView, showAddToCart, scaleToFillX,
 * imageTagMetafieldKey, collectionLowestCostMetafield) or the secondary constructor's (glideManager, inflatedView,
 * filterPlusSizeImages, showInStockIndicator, showWishlist, defaultColorVariantCollectionMetafield,
 * lowestCostVariantCollectionMetafield).
 */
open class ProductViewHolder(
    private val glideManager: RequestManager,
    containerView: View,
    private val showAddToCart: Boolean = false,
    scaleToFillX: Boolean = false,
    private val imageTagMetafieldKey: String? = null,
    private val collectionLowestCostMetafield: Boolean = false
) : RecyclerView.ViewHolder(containerView) {

    constructor(
        glideManager: RequestManager,
        inflatedView: View,
        filterPlusSizeImages: Boolean,
        showInStockIndicator: Boolean,
        showWishlist: Boolean,
        defaultColorVariantCollectionMetafield: String?,
        lowestCostVariantCollectionMetafield: Boolean
    ) : this(
        glideManager = glideManager,
        containerView = inflatedView,
        showAddToCart = showInStockIndicator,
        scaleToFillX = false,
        imageTagMetafieldKey = defaultColorVariantCollectionMetafield,
        collectionLowestCostMetafield = lowestCostVariantCollectionMetafield
    ) {
        this.filterPlusSizeImages = filterPlusSizeImages
        this.showWishlist = showWishlist
    }

    /** Whether the product image fills the card's width (cropped) rather than fitting inside it. */
    protected var scaleToFillX: Boolean = scaleToFillX

    /** Whether the card shows a plus-size variant's images (the card is in a plus-size collection). */
    protected var filterPlusSizeImages: Boolean = false
        private set

    /** Whether the card offers adding the product to favorites (for subclasses that show a favorite button). */
    protected var showWishlist: Boolean = false
        private set

    /** The store's theme colours. */
    open val themeV2Colors: ThemeV2Colors
        get() = BelvirexBaseApplication.getInstance().themesComponent.themeV2Colors

    /** The raw id of the variant the card shows, to open the product page on it. */
    var dynamicProductSettingsVariantId: String? = null
        private set

    /**
     * The card's views by role (see the class description); a card leaves out the roles it has no view for.
     */
    open fun getViewsList(): Map<String, View?> = emptyMap()

    /**
     * Fills the card from [product], showing the variant chosen by the collection's dynamic product settings.
     */
    open fun setupProductView(product: Storefront.Product) {
        bind(product, selectVariant(product))
    }

    /**
     * Fills the card from [product], showing its variant with raw id [variantId] (the chosen variant when absent).
     */
    open fun setupVariantView(product: Storefront.Product, variantId: String?) {
        val variant = variantId?.let { id -> product.variantList().firstOrNull { it.rawId() == id } }
        bind(product, variant ?: selectVariant(product))
    }

    /**
     * Sizes the product image; by default the image keeps its own aspect ratio.
     */
    open fun setImageAspectRatio() {
        (getViewsList()[IMAGE] as? ImageView)?.adjustViewBounds = true
    }

    private fun bind(product: Storefront.Product, variant: Storefront.ProductVariant?) {
        val views = getViewsList()
        val context = itemView.context
        val colors = themeV2Colors
        dynamicProductSettingsVariantId = variant?.rawId()

        (views[ITEM_NAME] as? TextView)?.apply {
            text = safe { product.title }.orEmpty()
            setTextColor(colors.productTitleColor(context))
        }

        bindPrices(views, product, variant, colors)

        (views[IMAGE] as? ImageView)?.let { imageView ->
            setImageAspectRatio()
            imageView.scaleType = if (scaleToFillX) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
            imageView.contentDescription = safe { product.title }
            val imageUrl = imageUrl(product, variant)
            if (imageUrl == null) {
                glideManager.clear(imageView)
                imageView.setImageDrawable(null)
            } else {
                glideManager.load(imageUrl).into(imageView)
            }
        }

        val isAvailable = variant?.let { safe { it.availableForSale } } ?: safe { product.availableForSale } ?: true
        views[SOLD_OUT]?.setVisible(!isAvailable && showAddToCart)

        bindBadges(views, product)
        bindPromoBanner(views, product)
    }

    private fun bindPrices(
        views: Map<String, View?>,
        product: Storefront.Product,
        variant: Storefront.ProductVariant?,
        colors: ThemeV2Colors
    ) {
        val context = itemView.context
        val price = variant?.let { safe { it.price } } ?: safe { product.priceRange?.minVariantPrice }
        val compareAt = variant?.let { safe { it.compareAtPrice } }
            ?: safe { product.compareAtPriceRange?.minVariantPrice }
        val priceAmount = price.amount()
        val compareAtAmount = compareAt.amount()
        val isOnSale = priceAmount != null && compareAtAmount != null && compareAtAmount > priceAmount

        (views[ITEM_PRICE] as? TextView)?.apply {
            text = price?.let(::formatMoney).orEmpty()
            setTextColor(if (isOnSale) colors.salePriceColor(context) else colors.priceColor(context))
        }
        (views[ITEM_COMPARE_PRICE] as? TextView)?.apply {
            text = if (isOnSale) compareAt?.let(::formatMoney).orEmpty() else ""
            paintFlags = paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
            setTextColor(colors.secondaryTextColor(context))
            setVisible(isOnSale)
        }
    }

    private fun bindBadges(views: Map<String, View?>, product: Storefront.Product) {
        val badges = ProductBadgesRepository.getBadges(
            page = UIBadgePage.PRODUCT_LIST,
            productTags = safe { product.tags }.orEmpty()
        )
        listOf(BADGE_TOP to badges.top, BADGE_BOTTOM to badges.bottom, BADGE_BELOW to badges.below).forEach { (name, badge) ->
            val card = views[name] as? MaterialCardView ?: return@forEach
            val icon = views[name + ICON] as? ImageView ?: return@forEach
            val title = views[name + TITLE] as? TextView ?: return@forEach
            card.configureProductBadge(icon, title, badge)
        }
    }

    private fun bindPromoBanner(views: Map<String, View?>, product: Storefront.Product) {
        val overlay = views[PROMO_BANNER_IMAGE_OVERLAY] as? TextView ?: return
        val config = if (PromoEngineRepository.isEnabled()) {
            PromoEngineRepository.getPromoConfig(product.collectionHandles())
        } else {
            null
        }
        if (config == null || config.position != PromoBannerPosition.IMAGE_OVERLAY || config.text.isNullOrBlank()) {
            overlay.setVisible(false)
            return
        }
        overlay.text = config.text
        config.textColorInt?.let(overlay::setTextColor)
        config.backgroundColorInt?.let(overlay::setBackgroundColor)
        overlay.setVisible(true)
    }

    private fun selectVariant(product: Storefront.Product): Storefront.ProductVariant? {
        val variants = product.variantList()
        if (variants.isEmpty()) return null
        val available = variants.filter { safe { it.availableForSale } != false }.ifEmpty { variants }

        imageTagMetafieldKey?.takeIf { it.isNotBlank() }?.let { tag ->
            available.firstOrNull { variant ->
                safe { variant.selectedOptions }.orEmpty().any { option ->
                    safe { option.value }.equals(tag, ignoreCase = true)
                }
            }?.let { return it }
        }
        if (filterPlusSizeImages) {
            available.firstOrNull { variant ->
                safe { variant.title }.orEmpty().contains(PLUS_SIZE, ignoreCase = true) ||
                    safe { variant.selectedOptions }.orEmpty().any {
                        safe { it.value }.orEmpty().contains(PLUS_SIZE, ignoreCase = true)
                    }
            }?.let { return it }
        }
        if (collectionLowestCostMetafield) {
            available.minByOrNull { safe { it.price }.amount() ?: BigDecimal(Long.MAX_VALUE) }?.let { return it }
        }
        return available.first()
    }

    private fun imageUrl(product: Storefront.Product, variant: Storefront.ProductVariant?): String? =
        variant?.let { safe { it.image?.url } }
            ?: safe { product.featuredImage?.url }
            ?: safe { product.images?.edges }?.firstNotNullOfOrNull { edge -> safe { edge.node?.url } }

    private fun formatMoney(money: Storefront.MoneyV2): String {
        val amount = money.amount() ?: return ""
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        safe { money.currencyCode }?.let { code ->
            runCatching { Currency.getInstance(code.name) }.getOrNull()?.let(format::setCurrency)
        }
        return format.format(amount)
    }

    private fun Storefront.MoneyV2?.amount(): BigDecimal? =
        this?.let { money -> safe { money.amount }?.toBigDecimalOrNull() }

    private fun Storefront.Product.variantList(): List<Storefront.ProductVariant> =
        safe { variants?.edges }.orEmpty().mapNotNull { edge -> safe { edge.node } }

    private fun Storefront.Product.collectionHandles(): List<String> =
        safe { collections?.edges }.orEmpty().mapNotNull { edge -> safe { edge.node?.handle } }

    private fun Storefront.ProductVariant.rawId(): String? =
        safe { id }?.toString()?.substringAfterLast('/')?.substringBefore('?')

    /** Reads a response field, null when the query did not ask for it. */
    private inline fun <T> safe(read: () -> T?): T? =
        try {
            read()
        } catch (exception: IllegalArgumentException) {
            null
        }

    private companion object {
        const val ITEM_NAME = "itemName"
        const val ITEM_PRICE = "itemPrice"
        const val ITEM_COMPARE_PRICE = "itemComparePrice"
        const val IMAGE = "image"
        const val SOLD_OUT = "soldOut"
        const val PROMO_BANNER_IMAGE_OVERLAY = "promoBannerImageOverlay"
        const val BADGE_TOP = "badgeTop"
        const val BADGE_BOTTOM = "badgeBottom"
        const val BADGE_BELOW = "badgeBelow"
        const val ICON = "Icon"
        const val TITLE = "Title"
        const val PLUS_SIZE = "plus"
    }
}
