/*
 * Builds the view items for a product detail page from the configured block list. `map` fetches
 * the blocks from `pdpBlocksRepository`, drops any that `shouldIncludeBlock` rejects, and passes
 * each one to `convert`, which picks a builder by its `PDPBlock` subtype. Many builders return a
 * placeholder at once (empty lists, zero reviews, null video) and queue a suspending loader on
 * `pdpBlocksStateUpdater` that yields a `PDPPayload`. `beginSync` hands that updater the built
 * items and a `MutableLiveData`, and `cancelAsyncRequests` detaches it. When the selection
 * changes, `buildSelectedProductOptionsChangedPayload` recomputes price, availability, installment
 * text, option lists and gallery images as one payload.
 */
package co.belvirex.app.productdetails.utils.helpers

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.app.ProductWithReview
import co.belvirex.app.models.productoption.ColoredProductOption
import co.belvirex.app.models.productoption.ProductOption
import co.belvirex.app.models.productoption.ProductOptionValue
import co.belvirex.app.models.promobanner.PromoBannerConfig
import co.belvirex.app.models.promobanner.PromoBannerPosition
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.subscriptions.SubscriptionProduct
import co.belvirex.app.models.vendor.VendorLogoLocation
import co.belvirex.app.productdetails.models.productoptions.SisterProductOption
import co.belvirex.app.productdetails.models.productoptions.SisterProductOptionValue
import co.belvirex.app.productdetails.utils.enums.ProductAvailabilityType
import co.belvirex.app.productdetails.utils.enums.ProductOptionType
import co.belvirex.app.productdetails.utils.pokos.DisplayTag
import co.belvirex.app.productdetails.utils.pokos.PDPBlockState
import co.belvirex.app.productdetails.utils.pokos.viewitems.CountdownTimerViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.CustomBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.GalleryViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ImageBannerViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.InstallmentProviderViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.LinkViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.PaymentViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ProductDescriptionViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ProductInfoViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ProductTagsViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ProductVideoViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.PromoBannerViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.RecentlyViewedViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.RelatedProductsViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ReviewsViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ShareViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.SubscriptionViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.UGCViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.UnknownViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.VideoBannerViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.VariantSelectionDropdownViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.VariantSelectionInlineViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption.ProductOptionDropdownViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption.ProductOptionInlineViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoptionvalue.ProductOptionValueDropdownViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoptionvalue.ProductOptionValueInlineViewItem
import co.belvirex.app.productdetails.utils.repositories.blocks.PDPBlocksRepository
import co.belvirex.app.productdetails.utils.repositories.blocks.PDPBlocksRepositoryInterface
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload
import co.belvirex.app.productdetailsmodels.models.blocks.DisplayMethod
import co.belvirex.app.productdetailsmodels.models.blocks.ImageBannerDestination
import co.belvirex.app.productdetailsmodels.models.blocks.InstallmentProviderVendor
import co.belvirex.app.productdetailsmodels.models.blocks.LinkSourceType
import co.belvirex.app.productdetailsmodels.models.blocks.PDPBlock
import co.belvirex.app.utils.extensions.combineBlockVariablesIntoNewFlow
import co.belvirex.app.utils.extensions.shopify.getAvailableSelectedOptions
import co.belvirex.app.utils.extensions.shopify.getAvailableVariants
import co.belvirex.app.utils.extensions.shopify.getCollectionHandles
import co.belvirex.app.utils.extensions.shopify.getDynamicProductSettingsGalleryFilterImagesUrls
import co.belvirex.app.utils.extensions.shopify.getFormattedTitle
import co.belvirex.app.utils.extensions.shopify.getImageUrl
import co.belvirex.app.utils.extensions.shopify.getImagesObjects
import co.belvirex.app.utils.extensions.shopify.getShopUrl
import co.belvirex.app.utils.extensions.shopify.getVariantsObjects
import co.belvirex.app.utils.extensions.shopify.hasOnlyOneVariant
import co.belvirex.app.utils.extensions.shopify.isAvailableForSale
import co.belvirex.app.utils.helpers.PriceHelper
import co.belvirex.app.utils.helpers.countdowntimer.CountdownTimerStateHolder
import co.belvirex.app.utils.helpers.countdowntimer.CountdownTimerStateHolderInterface
import co.belvirex.app.utils.helpers.pdpcountdowntimerhelper.PDPCountdownTimerHelper
import co.belvirex.app.utils.helpers.pdpcountdowntimerhelper.PDPCountdownTimerHelperInterface
import co.belvirex.app.utils.pokos.ItemPrice
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.installmentpayments.InstallmentPaymentRepository
import co.belvirex.app.utils.repositories.installmentpayments.InstallmentPaymentRepositoryInterface
import co.belvirex.app.utils.repositories.productoptions.ProductOptionsRepository
import co.belvirex.app.utils.repositories.productoptions.ProductOptionsRepositoryInterface
import co.belvirex.app.utils.repositories.promoengine.PromoEngineRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.repositories.vendor.DynamicVendorLogosRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.interfaces.GetVersionSupportUseCaseInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.models.ugc.UGCItem
import co.belvirex.commondomain.usecases.GetVersionSupportUseCase
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.pokos.ProductBadges
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.multiplatform.models.productbadges.ProductBadge
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.intersectIgnoreCase
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.orTrue
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import co.belvirex.utilities.extensions.kotlin.strings.equalsToAny
import com.shopify.buy3.Storefront.Product
import com.shopify.buy3.Storefront.ProductVariant
import com.shopify.graphql.support.ID
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.StateFlow

/**
 * Every dependency has a default, so a no-argument constructor wires the app-wide objects and
 * fresh repository instances. Defaults that call `BelvirexBaseApplication.getInstance()` run at
 * construction, so the application instance must already exist then.
 * `isProductRecommendationsEnabled` is captured once here; a missing feature counts as false. The
 * default `pdpCountdownTimerHelper` is built from whatever `belvirexConfiguration` was passed just
 * before it in the parameter list.
 */
class PDPBlockViewMapper(
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    private val installmentPaymentRepository: InstallmentPaymentRepositoryInterface = InstallmentPaymentRepository,
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val pdpBlocksRepository: PDPBlocksRepositoryInterface = PDPBlocksRepository(),
    private val integrationHelper: IntegrationHelper = IntegrationHelper,
    private val priceHelper: PriceHelper = PriceHelper,
    private val wishlistRepository: WishlistRepositoryInterface = WishlistRepository,
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    private val userRepository: UserRepositoryInterface = UserRepository,
    private val promoEngineRepository: PromoEngineRepository = PromoEngineRepository,
    private val productOptionsRepository: ProductOptionsRepositoryInterface = ProductOptionsRepository(),
    private val pdpBlocksStateUpdater: PDPBlocksStateUpdater = PDPBlocksStateUpdater(),
    private val countdownTimerStateHolder: CountdownTimerStateHolderInterface = CountdownTimerStateHolder(),
    private val pdpCountdownTimerHelper: PDPCountdownTimerHelperInterface = PDPCountdownTimerHelper(belvirexConfiguration),
    private val isProductRecommendationsEnabled: Boolean = BelvirexBaseApplication
        .getInstance()
        .productRecommendationsFeature
        ?.isEnabled()
        .orFalse(),
    private val dynamicVendorLogosRepository: DynamicVendorLogosRepository = DynamicVendorLogosRepository(),
    private val cartRepository: CartRepositoryInterface = CartRepository,
    private val logger: LogHelperInterface = LogHelper,
    private val belvirexBaseApplication: BelvirexBaseApplication = BelvirexBaseApplication.getInstance(),
    private val getVersionSupportUseCase: GetVersionSupportUseCaseInterface = GetVersionSupportUseCase(),
    private val themesRepository: ThemesRepositoryInterface = BelvirexBaseApplication.getInstance().repositoryComponent.themesRepository,
    private val themeV2Colors: ThemeV2Colors = BelvirexBaseApplication.getInstance().themesComponent.themeV2Colors,
    private val featureFlagRepository: FeatureFlagRepositoryInterface = FeatureFlagRepository,
) {

    // Both flags are read once when the mapper is created, so later settings changes are not seen
    // by this instance; a missing settings chain yields false. `customAddToCartEnabled` gates the
    // PaymentButtons replacement, and `hasCustomVariantSelectorEnabled` gates the replacements of
    // both variant-selector blocks.
    private val customAddToCartEnabled = belvirexConfiguration.settings?.settingConfig?.hasCustomAddToCart.orFalse()
    private val hasCustomVariantSelectorEnabled = belvirexConfiguration.settings?.settingConfig?.hasCustomVariantSelector.orFalse()

    // Returns one view item per included block, in the repository's block order. `convert` runs
    // sequentially for each block, so the loaders that builders queue are also queued in block
    // order. `productOptionsSelectionMap` maps an option name to the index of its selected value;
    // a missing key or null means nothing is selected for that option. A null `selectedVariant`
    // means no variant has been chosen.
    suspend fun map(
        product: Product,
        selectedVariant: ProductVariant? = null,
        productOptionsSelectionMap: Map<String, Int?>,
        isFromPlusSizeCollection: Boolean,
        galleryImageSelected: Int,
        badges: ProductBadges,
        subscriptionProduct: SubscriptionProduct?,
        variables: StateFlow<Map<String, Any?>?>
    ): List<PDPBlockViewItem> {
        // Filtering happens before any builder runs, so builders only ever see blocks that passed
        // the tag and per-type checks. Replacement custom blocks carried inside a block are
        // checked again separately by the builders that use them.
        val blocks = pdpBlocksRepository.getPDPBlocks()
            .filter { shouldIncludeBlock(it, product, subscriptionProduct) }

        return blocks.map {
            convert(
                it,
                product,
                selectedVariant,
                productOptionsSelectionMap,
                isFromPlusSizeCollection,
                galleryImageSelected,
                badges,
                subscriptionProduct,
                variables
            )
        }
    }

    // Maps a single block to its view item. It is internal rather than private and can be called
    // without going through `map`'s filtering.
    internal suspend fun convert(
        block: PDPBlock,
        product: Product,
        selectedVariant: ProductVariant? = null,
        productOptionsSelectionMap: Map<String, Int?>,
        isFromPlusSizeCollection: Boolean,
        galleryImageSelected: Int,
        badges: ProductBadges,
        subscriptionProduct: SubscriptionProduct?,
        variables: StateFlow<Map<String, Any?>?>
    ): PDPBlockViewItem {
        // The promo config is looked up by the product's collection handles, and only while the
        // promo engine is enabled; otherwise it is null. Only the Gallery branch below consumes
        // it, and with null the gallery gets no banner.
        val promoBannerConfig = if (promoEngineRepository.isEnabled()) {
            promoEngineRepository.getPromoConfig(product.getCollectionHandles())
        } else {
            null
        }

        // Product badges are split by position: ProductInfo receives `badges.below`, while Gallery
        // receives `badges.top` and `badges.bottom`. Reviews is built inline from just the id and
        // the theme colors. Any subtype without a branch becomes an `UnknownViewItem` carrying the
        // block's id.
        return when (block) {
            is PDPBlock.ProductInfo -> buildProductInfo(block, product, selectedVariant, badges.below, variables)
            is PDPBlock.PaymentButtons -> buildPaymentBlock(block, product, selectedVariant, subscriptionProduct, variables)
            is PDPBlock.InstallmentProvider -> buildInstallmentProviderBlock(block, product, selectedVariant)
            is PDPBlock.ProductDescription -> buildProductDescription(block, product.descriptionHtml)
            is PDPBlock.Share -> buildShareBlock(block.id, product.getShopUrl())
            is PDPBlock.ImageBanner -> buildImageBanner(block, product)
            is PDPBlock.Link -> buildLink(block)
            is PDPBlock.ProductTags -> buildProductTags(block, product.tags)
            is PDPBlock.Gallery -> buildGallery(
                block.id,
                product,
                isFromPlusSizeCollection,
                galleryImageSelected,
                promoBannerConfig,
                badges.top,
                badges.bottom,
                selectedVariant,
            )
            is PDPBlock.VideoBanner -> buildVideoBanner(block, product)
            is PDPBlock.VariantSelectionDropdown -> buildVariantSelectionDropdown(
                block,
                product,
                productOptionsSelectionMap,
                subscriptionProduct,
                variables
            )
            is PDPBlock.VariantSelectionInline -> buildVariantSelectionInline(
                block.id,
                product,
                productOptionsSelectionMap,
                block.replacement,
                subscriptionProduct,
                variables
            )
            is PDPBlock.RecentlyViewed -> buildRecentlyViewed(block.id, product.id)
            is PDPBlock.ProductVideo -> buildProductVideo(block.id, product)
            is PDPBlock.Reviews -> ReviewsViewItem(
                id = block.id,
                themeV2Colors = themeV2Colors
            )
            is PDPBlock.UGC -> buildUGC(block, product)
            is PDPBlock.RelatedProducts -> buildRelatedProducts(block, product)
            is PDPBlock.Subscription -> buildSubscription(block.id, product, subscriptionProduct)
            is PDPBlock.SisterProducts -> buildSisterProducts(block.id, product)
            is PDPBlock.CountdownTimer -> buildCountdownTimer(block, product)
            is PDPBlock.CustomBlock -> buildCustomBlock(block, variables)
            else -> UnknownViewItem(block.id)
        }
    }

    // First applies a tag gate. A block with no tags always passes it; a block with tags passes
    // only if the product shares at least one of them, ignoring case. For example, block tags
    // ["Sale"] and product tags ["sale","new"] pass. The type-specific rule then decides.
    // CountdownTimer and the payment and variant blocks use opposite tests of the same date, so
    // while a future countdown date exists the timer shows and those blocks are hidden. Builders
    // also call this for replacement blocks.
    fun shouldIncludeBlock(
        block: PDPBlock,
        product: Product,
        subscriptionProduct: SubscriptionProduct?
    ): Boolean {
        // The tag gate returns false before any per-type check runs.
        if (!visibleByTag(block.tags, product.tags)) return false
        return when (block) {
            is PDPBlock.InstallmentProvider -> {
                // Shown only when the installment repository approves, given this block's
                // `showInstallmentPayWhenDefaultCurrencySelected` setting.
                installmentPaymentRepository.shouldShowInstallmentPay(block.showInstallmentPayWhenDefaultCurrencySelected)
            }
            is PDPBlock.ProductDescription -> {
                // A null, empty or whitespace-only description hides the block, so
                // `buildProductDescription` always receives text.
                !product.descriptionHtml.isNullOrBlank()
            }
            is PDPBlock.ProductTags -> {
                // Block tags here are the plain `productTags` plus every tag in every custom
                // group. Example: productTags ["new"], a custom group with ["eco"], and product
                // tags ["ECO"] match, so the block is shown.
                hasAnyTag(
                    blockTags = block.productTags + block.customTags.flatMap { it.tags },
                    productTags = product.tags
                )
            }
            is PDPBlock.Subscription -> {
                hasSubscriptions(subscriptionProduct)
            }
            is PDPBlock.SisterProducts -> {
                // Shown only if the repository resolves a sister option for this product;
                // `buildSisterProducts` resolves it again when building.
                hasAnyValidSisterProduct(product)
            }
            is PDPBlock.CountdownTimer -> {
                // Shown while the product's countdown metafield holds a valid future date.
                pdpCountdownTimerHelper.hasValidFutureMetafieldDate(product)
            }
            is PDPBlock.VariantSelectionDropdown,
            is PDPBlock.VariantSelectionInline,
            is PDPBlock.PaymentButtons -> {
                // This is the inverse of the CountdownTimer rule above, so buying and variant
                // selection appear only when there is no timer or its date has passed.
                hasExpiredOrNoCountdownTimer(product)
            }
            is PDPBlock.RelatedProducts -> {
                // This is the value captured at construction, so the same answer applies to every
                // product.
                isProductRecommendationsEnabled
            }
            is PDPBlock.UGC -> {
                isUGCEnabled()
            }
            is PDPBlock.CustomBlock -> {
                // The custom block's declared `version` is checked against the SDK version from
                // the feature flags; the use case decides whether that version is supported.
                isCustomBlockEnabled(block)
            }
            else -> {
                true
            }
        }
    }

    // Only the state updater is detached here; the countdown timer has its own
    // `cancelCountdownTimer`.
    fun cancelAsyncRequests() {
        pdpBlocksStateUpdater.detach()
    }

    fun cancelCountdownTimer() {
        countdownTimerStateHolder.cancelCountdownTimer()
    }

    private fun hasSubscriptions(subscriptionProduct: SubscriptionProduct?): Boolean {
        return subscriptionProduct.isNotNull()
    }

    // Case-insensitive check for any shared tag. It compares every pair, and returns false when
    // either list is empty.
    private fun hasAnyTag(blockTags: List<String>, productTags: List<String>): Boolean {
        return productTags.any { productTag -> blockTags.any { blockTag -> blockTag.equals(productTag, true) } }
    }

    // An empty block tag list means the block is not restricted by tags.
    private fun visibleByTag(blockTags: List<String>, productTags: List<String>): Boolean {
        return blockTags.isEmpty() || hasAnyTag(blockTags, productTags)
    }

    private fun hasAnyValidSisterProduct(product: Product): Boolean {
        return pdpBlocksRepository.getSisterProductOption(product).isNotNull()
    }

    private fun hasExpiredOrNoCountdownTimer(product: Product): Boolean {
        return pdpCountdownTimerHelper.hasValidFutureMetafieldDate(product).not()
    }

    private fun isCustomBlockEnabled(customBlock: PDPBlock.CustomBlock): Boolean {
        return getVersionSupportUseCase.invoke(
            originVersion = customBlock.version,
            supportedVersion = featureFlagRepository.customBlockSdkVersion(),
        )
    }

    private fun isUGCEnabled(): Boolean {
        return pdpBlocksRepository.isUGCEnabled()
    }

    // It is suspend so it can build a `CoroutineScope` from the caller's `coroutineContext`. That
    // scope includes the caller's Job, so anything `combineBlockVariablesIntoNewFlow` runs in it
    // is tied to the calling coroutine's lifetime. The incoming variables flow is combined with
    // the block's integrations and config into a new flow, which goes on the view item.
    suspend fun buildCustomBlock(
        block: PDPBlock.CustomBlock,
        variables: StateFlow<Map<String, Any?>?>
    ): CustomBlockViewItem {
        return CustomBlockViewItem(
            id = block.id,
            blockId = block.blockId,
            url = block.url,
            multiplier = block.multiplier,
            variables = variables.combineBlockVariablesIntoNewFlow(
                blockIntegrations = block.availableIntegrations,
                blockConfig = block.blockConfig,
                coroutineScope = CoroutineScope(coroutineContext)
            ),
        )
    }

    // If the block has a replacement custom block that passes `shouldIncludeBlock` (called with no
    // subscription product), that block is returned instead. Unlike the payment and variant
    // builders, no settings flag gates this. Otherwise the item starts with reviews hidden, a null
    // rating and a count of 0; the real values arrive later through the queued `ReviewsLoaded`
    // payload.
    suspend fun buildProductInfo(
        block: PDPBlock.ProductInfo,
        product: Product,
        variant: ProductVariant?,
        productBadge: ProductBadge?,
        variables: StateFlow<Map<String, Any?>?>
    ): PDPBlockViewItem {
        block.replacement?.takeIf { shouldIncludeBlock(it, product, null) }?.let {
            return buildCustomBlock(it, variables)
        }

        // `getItemPrice` is given both the variant and the product, so the price is formatted the
        // same way here and in `getProductInfoPayload`.
        val itemPrice = priceHelper.getItemPrice(variant, product)
        pdpBlocksStateUpdater.addToQueue {
            val reviews = pdpBlocksRepository.getReviews(product)
            // A null reviews result counts as 0. `showReviews` needs both a non-null result and a
            // total above zero. For example, reviews with total 0 give `showReviews` false, yet
            // `productWithReviews` is still filled in.
            val reviewsCount = reviews?.total.orZero()
            PDPPayload.ReviewsLoaded(
                productWithReviews = reviews?.let { ProductWithReview(product, it) },
                showReviews = reviews.isNotNull() && reviewsCount > 0,
                averageRating = reviews?.averageRating,
                numberOfReviews = reviewsCount
            )
        }
        return ProductInfoViewItem(
            id = block.id,
            productTitle = product.getFormattedTitle(),
            price = itemPrice.currentPriceAsCurrency(),
            hasDiscount = itemPrice.hasDiscount(),
            compareAtPrice = itemPrice.originalPriceAsCurrency(),
            showReviews = false,
            averageRating = null,
            numberOfReviews = 0,
            vendorLogo = dynamicVendorLogosRepository.getLogoForLocation(product, VendorLogoLocation.PDP),
            showVendorLogo = dynamicVendorLogosRepository.isEnabled(),
            productBadge = productBadge
        )
    }

    // The replacement custom block wins only when custom add-to-cart is enabled and the
    // replacement passes `shouldIncludeBlock` for this product and subscription.
    suspend fun buildPaymentBlock(
        block: PDPBlock.PaymentButtons,
        product: Product,
        selectedVariant: ProductVariant?,
        subscriptionProduct: SubscriptionProduct?,
        variables: StateFlow<Map<String, Any?>?>
    ): PDPBlockViewItem {
        block.replacement?.takeIf { customAddToCartEnabled && shouldIncludeBlock(it, product, subscriptionProduct) }?.let {
            return buildCustomBlock(it, variables)
        }

        // Availability comes from the selected variant when one exists. For a single-variant
        // product it comes from that variant's own flag. Otherwise it is true if any variant is
        // available. Example: three variants, none selected, one in stock gives true, which
        // `getProductAvailabilityType` turns into `VARIANT_SELECTION_NEEDED`.
        val productHasAvailableVariant = when {
            selectedVariant != null -> {
                selectedVariant.isAvailableForSale()
            }
            product.hasOnlyOneVariant() -> {
                // A null variant list or an empty one yields false.
                product.getVariantsObjects()?.firstOrNull()?.isAvailableForSale().orFalse()
            }
            else -> {
                product.getAvailableVariants().isNotEmpty()
            }
        }

        return PaymentViewItem(
            id = block.id,
            themeV2Colors = themeV2Colors,
            productAvailability = getProductAvailabilityType(productHasAvailableVariant, selectedVariant),
            addToBagButtonText = resourceRepository.getString(ShopifyStoreRepository.addToCartRes),
            enableShopPayButton = getShopPayButtonEnabled(subscriptionProduct)
        )
    }

    // Shop Pay appears only when the theme enables it on this page, the cart holds no subscription
    // item, and the current product has no subscription product. Null theme options give false.
    // The cart is read each time this runs.
    private fun getShopPayButtonEnabled(subscriptionProduct: SubscriptionProduct?): Boolean =
        with(belvirexConfiguration.themeOptions) {
            if (this?.isShopPayEnabledPDP().orFalse()) {
                if (cartRepository.getProducts().any { product -> product.isSubscription() }) {
                    false
                } else {
                    subscriptionProduct == null
                }
            } else {
                false
            }
        }

    // Decision order: an available variant that is selected gives `AVAILABLE`; an available
    // variant with nothing selected gives `VARIANT_SELECTION_NEEDED`; otherwise
    // notify-when-available wins over `OUT_OF_STOCK`. It is also reused by `getPaymentPayload`
    // when the selection changes.
    private fun getProductAvailabilityType(
        productHasAvailableVariant: Boolean,
        selectedVariant: ProductVariant?,
    ): ProductAvailabilityType {
        // Notify-when-available is switched off for one specific store
        val isNotifyWhenAvailable = with(integrationHelper.getIntegration(IntegrationValues.KLAVIYO)) {
            // Notify needs a KLAVIYO integration that exists and is enabled, plus the store check.
            // The theme flag uses `orTrue`, so missing theme options or a missing flag count as
            // switched on.
            this != null &&
                    enabled &&
                    belvirexConfiguration.app?.shopifyStore != "examplestore" &&
                    belvirexConfiguration.themeOptions?.notifyWhenAvailable.orTrue()
        }

        return when {
            productHasAvailableVariant && selectedVariant != null -> ProductAvailabilityType.AVAILABLE
            productHasAvailableVariant && selectedVariant == null -> ProductAvailabilityType.VARIANT_SELECTION_NEEDED
            isNotifyWhenAvailable -> ProductAvailabilityType.NOTIFY_WHEN_AVAILABLE
            else -> ProductAvailabilityType.OUT_OF_STOCK
        }
    }

    // A null or empty title falls back to the localized description string. The display method
    // defaults to `MODAL`, and `displayOnOpen` sets whether the item starts expanded.
    fun buildProductDescription(
        pdpBlock: PDPBlock.ProductDescription,
        descriptionHtml: String,
    ): ProductDescriptionViewItem {
        return ProductDescriptionViewItem(
            id = pdpBlock.id,
            title = pdpBlock.title?.takeIf { it.isNotEmpty() }
                ?: resourceRepository.getString(R.string.description),
            themeV2Colors = themeV2Colors,
            displayMethod = pdpBlock.displayMethod ?: DisplayMethod.MODAL,
            description = descriptionHtml,
            expanded = pdpBlock.displayOnOpen
        )
    }

    // The vendor is mapped to a payment type. For an unmapped vendor the type is null, the text is
    // null, and an empty payment method string is used both for the logo lookup and as the vendor
    // name.
    fun buildInstallmentProviderBlock(
        pdpBlock: PDPBlock.InstallmentProvider,
        product: Product,
        variant: ProductVariant?
    ): InstallmentProviderViewItem {
        val installmentPaymentType = getInstallmentPaymentType(pdpBlock)

        val installmentProviderText = getInstallmentProviderText(product, variant, installmentPaymentType)

        val paymentMethod = installmentPaymentType?.paymentMethod.orEmpty()
        return InstallmentProviderViewItem(
            id = pdpBlock.id,
            themeV2Colors = themeV2Colors,
            text = installmentProviderText,
            vendorLogoRes = installmentPaymentRepository.getInstallmentProviderLogo(paymentMethod),
            vendorName = paymentMethod
        )
    }

    // Uses the current price of the variant (or the product when no variant is set). It returns
    // null when there is no payment type, so the repository is never called without one.
    private fun getInstallmentProviderText(
        product: Product,
        variant: ProductVariant?,
        installmentPaymentType: PaymentType?
    ): String? {
        val itemPrice = priceHelper.getItemPrice(variant, product)

        return installmentPaymentType?.let {
            installmentPaymentRepository.getInstallmentProviderText(itemPrice.currentPrice, it)
        }
    }

    // Only these five vendors map to a payment type; any other value yields null, and callers
    // treat that as "no installment text".
    private fun getInstallmentPaymentType(pdpBlock: PDPBlock.InstallmentProvider) =
        when (pdpBlock.vendor) {
            InstallmentProviderVendor.QUADPAY -> PaymentType.QUAD_PAY
            InstallmentProviderVendor.AFTERPAY -> PaymentType.AFTER_PAY
            InstallmentProviderVendor.KLARNA -> PaymentType.KLARNA
            InstallmentProviderVendor.SEZZLE -> PaymentType.SEZZLE
            InstallmentProviderVendor.AFFIRM -> PaymentType.AFFIRM
            else -> null
        }

    // Missing settings fall back to defaults: display method `MODAL`, source type `URL`, and ratio
    // multiplier 1.0.
    fun buildLink(pdpBlock: PDPBlock.Link): LinkViewItem {
        return LinkViewItem(
            id = pdpBlock.id,
            themeV2Colors = themeV2Colors,
            title = pdpBlock.title,
            displayMethod = pdpBlock.displayMethod ?: DisplayMethod.MODAL,
            sourceType = pdpBlock.sourceType ?: LinkSourceType.URL,
            source = pdpBlock.source,
            ratioMultiplier = pdpBlock.ratioMultiplier ?: 1.0f
        )
    }

    // The item starts with no products; a queued loader fetches recently viewed products for this
    // product id and delivers them as `RecentlyViewedLoaded`.
    private fun buildRecentlyViewed(id: String, productId: ID): RecentlyViewedViewItem {
        pdpBlocksStateUpdater.addToQueue {
            val recentlyViewedProducts = pdpBlocksRepository.getRecentlyViewedProducts(productId)
            PDPPayload.RecentlyViewedLoaded(recentlyViewedProducts)
        }

        return RecentlyViewedViewItem(
            id = id,
            themeV2Colors = themeV2Colors,
            products = emptyList()
        )
    }

    // A null or empty title falls back to the localized "you may also like" string. The loader is
    // queued with the block's slot id and relationship, and the resulting payload carries the
    // relationship alongside the products. A null `isGridLayout` means a non-grid layout.
    fun buildRelatedProducts(pdpBlock: PDPBlock.RelatedProducts, product: Product): RelatedProductsViewItem {
        val title = pdpBlock.title?.takeIf { it.isNotEmpty() }
            ?: resourceRepository.getString(R.string.you_may_also_like)

        pdpBlocksStateUpdater.addToQueue {
            val relatedProducts = pdpBlocksRepository.getRelatedProducts(product, pdpBlock.slotId, pdpBlock.relationship)
            PDPPayload.RelatedProductsLoaded(pdpBlock.relationship, relatedProducts)
        }

        return RelatedProductsViewItem(
            id = pdpBlock.id,
            themeV2Colors = themeV2Colors,
            title = title,
            products = emptyList(),
            relationship = pdpBlock.relationship,
            isGridLayout = pdpBlock.isGridLayout.orFalse()
        )
    }

    // Custom tag groups come first, in their configured order; a group counts if any of its tags
    // matches a product tag, ignoring case, and it is shown by its display name and colors. Plain
    // tags that also appear on the product are appended afterwards. Example: two matching custom
    // groups and four matching plain tags give six entries, cut to three: two custom tags and the
    // first plain tag in the order `intersectIgnoreCase` returns.
    fun buildProductTags(block: PDPBlock.ProductTags, productTags: List<String>): ProductTagsViewItem {
        val backendTags = block.customTags
            .filter { it.tags.any { tag -> productTags.any { productTag -> tag.equals(productTag, true) } } }
            .map { DisplayTag(it.displayName, it.textColor, it.backgroundColor) }
            .toMutableList()

        // The append is skipped only when custom tags already fill the limit; `take` below
        // enforces the limit in every case.
        if (backendTags.size < MAX_PRODUCT_TAGS) {
            backendTags.addAll(block.productTags.intersectIgnoreCase(productTags).map { DisplayTag(it) })
        }
        return ProductTagsViewItem(
            id = block.id,
            tags = backendTags.take(MAX_PRODUCT_TAGS),
            themeV2Colors = themeV2Colors
        )
    }

    // The replacement custom block is used only when the custom variant selector setting is on and
    // the replacement passes `shouldIncludeBlock`. Otherwise the item starts with no options, and
    // the queued loader delivers them as `DropdownProductOptionsLoaded`.
    suspend fun buildVariantSelectionDropdown(
        block: PDPBlock.VariantSelectionDropdown,
        product: Product,
        productOptionsSelectionMap: Map<String, Int?>,
        subscriptionProduct: SubscriptionProduct?,
        variables: StateFlow<Map<String, Any?>?>
    ): PDPBlockViewItem {
        block.replacement?.takeIf { hasCustomVariantSelectorEnabled && shouldIncludeBlock(it, product, subscriptionProduct) }?.let {
            return buildCustomBlock(it, variables)
        }

        pdpBlocksStateUpdater.addToQueue {
            loadDropdownOptions(product, productOptionsSelectionMap, block.optionsToDisplayImagesInDropdown)
        }

        return VariantSelectionDropdownViewItem(
            id = block.id,
            themeV2Colors = themeV2Colors,
            productOptions = emptyList()
        )
    }

    // Internal because `buildSelectedProductOptionsChangedPayload` also calls it directly to
    // rebuild dropdown options after a selection change. Colored options take each value's own
    // image URL. Other options show an image only when their name is listed in
    // `optionsToDisplayImagesInDropdown`.
    internal suspend fun loadDropdownOptions(
        product: Product,
        productOptionsSelectionMap: Map<String, Int?>,
        optionsToDisplayImagesInDropdown: List<String>
    ): PDPPayload.DropdownProductOptionsLoaded {
        val productOptions = pdpBlocksRepository.getProductOptions(product)
        val optionsViewItems = productOptions.map { productOption ->
            if (productOption is ColoredProductOption) {
                buildColoredProductOptionDropdownViewItem(product, productOption, productOptionsSelectionMap)
            } else {
                buildProductOptionDropdownViewItem(product, productOption, productOptionsSelectionMap, optionsToDisplayImagesInDropdown)
            }
        }

        return PDPPayload.DropdownProductOptionsLoaded(
            optionsViewItems,
            themeV2Colors
        )
    }

    // The replacement path needs four things at once: the setting on, a replacement block,
    // non-null variables, and a passing inclusion check. Callers that pass `variables = null`,
    // such as the selection-change path, therefore always get the standard inline item and a
    // queued option load.
    suspend fun buildVariantSelectionInline(
        id: String,
        product: Product,
        productOptionsSelectionMap: Map<String, Int?>,
        replacementBlock: PDPBlock.CustomBlock? = null,
        subscriptionProduct: SubscriptionProduct?,
        variables: StateFlow<Map<String, Any?>?>?
    ): PDPBlockViewItem {
        if (hasCustomVariantSelectorEnabled && replacementBlock != null && variables != null && shouldIncludeBlock(replacementBlock, product, subscriptionProduct)) {
            return buildCustomBlock(replacementBlock, variables)
        }

        pdpBlocksStateUpdater.addToQueue {
            loadInlineOptions(product, productOptionsSelectionMap)
        }

        return VariantSelectionInlineViewItem(
            id = id,
            themeV2Colors = themeV2Colors,
            productOptions = emptyList()
        )
    }

    // Same split as `loadDropdownOptions`, but inline values never carry images.
    internal suspend fun loadInlineOptions(
        product: Product,
        productOptionsSelectionMap: Map<String, Int?>
    ): PDPPayload.InlineProductOptionsLoaded {
        val productOptions = pdpBlocksRepository.getProductOptions(product)
        val optionsViewItems = productOptions.map { productOption ->
            if (productOption is ColoredProductOption) {
                buildColoredProductOptionInlineViewItem(product, productOption, productOptionsSelectionMap)
            } else {
                buildProductOptionInlineViewItem(product, productOption, productOptionsSelectionMap)
            }
        }
        return PDPPayload.InlineProductOptionsLoaded(options = optionsViewItems)
    }

    // Unlike the other three option builders, colored options keep the raw option name rather than
    // the "select option" string. The dropdown modal opens on click only when there is more than
    // one value.
    private fun buildColoredProductOptionDropdownViewItem(
        product: Product,
        productOption: ColoredProductOption,
        productOptionsSelectionMap: Map<String, Int?>
    ): ProductOptionDropdownViewItem {
        return ProductOptionDropdownViewItem(
            name = productOption.name,
            productOptionType = ProductOptionType.COLORED_PRODUCT,
            values = productOption.values.mapIndexed { index, productOptionValue ->
                buildProductOptionDropdownValueViewItem(
                    product = product,
                    productOption = productOption,
                    productOptionValue = productOptionValue,
                    productOptionValueIndex = index,
                    productOptionsSelectionMap = productOptionsSelectionMap,
                    imageUrl = productOptionValue.imageUrl
                )
            },
            showDropdownModalOnClick = productOption.values.count() > 1
        )
    }

    // Each value keeps its position as an index, so a value's selected state lines up with the
    // integer stored in the selection map.
    private fun buildColoredProductOptionInlineViewItem(
        product: Product,
        productOption: ColoredProductOption,
        productOptionsSelectionMap: Map<String, Int?>
    ): ProductOptionInlineViewItem {
        return ProductOptionInlineViewItem(
            name = resourceRepository.getString(R.string.select_option, productOption.name),
            productOptionType = ProductOptionType.COLORED_PRODUCT,
            values = productOption.values.mapIndexed { index, productOptionValue ->
                buildProductOptionInlineValueViewItem(
                    product = product,
                    productOption = productOption,
                    productOptionValue = productOptionValue,
                    productOptionValueIndex = index,
                    productOptionsSelectionMap = productOptionsSelectionMap
                )
            }
        )
    }

    private fun buildProductOptionDropdownViewItem(
        product: Product,
        productOption: ProductOption,
        productOptionsSelectionMap: Map<String, Int?>,
        optionsToDisplayImagesInDropdown: List<String>
    ): ProductOptionDropdownViewItem =
        ProductOptionDropdownViewItem(
            name = resourceRepository.getString(R.string.select_option, productOption.name),
            productOptionType = ProductOptionType.PRODUCT,
            values = productOption.values.mapIndexed { index, productOptionValue ->
                buildProductOptionDropdownValueViewItem(
                    product = product,
                    productOption = productOption,
                    productOptionValue = productOptionValue,
                    productOptionValueIndex = index,
                    productOptionsSelectionMap = productOptionsSelectionMap,
                    imageUrl = getProductOptionValueImageUrl(
                        product = product,
                        optionName = productOption.name,
                        optionValueName = productOptionValue.name,
                        optionsToDisplayImagesInDropdown = optionsToDisplayImagesInDropdown
                    )
                )
            },
            showDropdownModalOnClick = productOption.values.count() > 1
        )

    private fun buildProductOptionInlineViewItem(
        product: Product,
        productOption: ProductOption,
        productOptionsSelectionMap: Map<String, Int?>
    ): ProductOptionInlineViewItem =
        ProductOptionInlineViewItem(
            name = resourceRepository.getString(R.string.select_option, productOption.name),
            productOptionType = ProductOptionType.PRODUCT,
            values = productOption.values.mapIndexed { index, productOptionValue ->
                buildProductOptionInlineValueViewItem(
                    product = product,
                    productOption = productOption,
                    productOptionValue = productOptionValue,
                    productOptionValueIndex = index,
                    productOptionsSelectionMap = productOptionsSelectionMap
                )
            }
        )

    // A value is selected when the map's index for this option name equals its position. Example:
    // {"Size": 2} marks the third Size value; a missing key or a null entry marks none.
    // Purchasability is decided by `productOptionsRepository`, which receives the whole selection
    // map.
    private fun buildProductOptionDropdownValueViewItem(
        product: Product,
        productOption: ProductOption,
        productOptionValue: ProductOptionValue,
        productOptionValueIndex: Int,
        productOptionsSelectionMap: Map<String, Int?>,
        imageUrl: String?
    ): ProductOptionValueDropdownViewItem {
        val selectedValueIndex = productOptionsSelectionMap[productOption.name]
        return ProductOptionValueDropdownViewItem(
            name = productOptionValue.name,
            isSelected = selectedValueIndex != null && selectedValueIndex == productOptionValueIndex,
            isAvailableForPurchase = productOptionsRepository.isProductOptionValueAvailableForPurchase(
                product,
                productOptionValue,
                productOption,
                productOptionsSelectionMap
            ),
            imageUrl = imageUrl
        )
    }

    // Same selection and availability rules as the dropdown value builder, without an image.
    private fun buildProductOptionInlineValueViewItem(
        product: Product,
        productOption: ProductOption,
        productOptionValue: ProductOptionValue,
        productOptionValueIndex: Int,
        productOptionsSelectionMap: Map<String, Int?>
    ): ProductOptionValueInlineViewItem {
        val selectedValueIndex = productOptionsSelectionMap[productOption.name]
        return ProductOptionValueInlineViewItem(
            name = productOptionValue.name,
            isSelected = selectedValueIndex != null && selectedValueIndex == productOptionValueIndex,
            isAvailableForPurchase = productOptionsRepository.isProductOptionValueAvailableForPurchase(
                product,
                productOptionValue,
                productOption,
                productOptionsSelectionMap
            )
        )
    }

    // Returns null when the option name is not listed (ignoring case) or no variant matches.
    // Otherwise it finds the first variant with an available selected option whose value equals
    // this value name; the match is case-sensitive and compares only the value, not the option
    // name. That variant's image URL is returned, or an empty string when the variant has no
    // image.
    private fun getProductOptionValueImageUrl(
        product: Product,
        optionName: String,
        optionValueName: String,
        optionsToDisplayImagesInDropdown: List<String>
    ): String? {
        val shouldDisplayImage = optionName.equalsToAny(
            *optionsToDisplayImagesInDropdown.toTypedArray(),
            ignoreCase = true
        )

        if (shouldDisplayImage.not()) {
            return null
        }

        return product.getVariantsObjects().orEmpty().firstOrNull { variant ->
            variant.getAvailableSelectedOptions().any {
                it.value == optionValueName
            }
        }?.let { it.image?.url ?: "" }
    }

    // The product's shop URL is inserted into the localized share message.
    fun buildShareBlock(id: String, productUrl: String): ShareViewItem {
        return ShareViewItem(
            id = id,
            themeV2Colors = themeV2Colors,
            shareMessage = resourceRepository.getString(R.string.share_message, productUrl)
        )
    }

    // A missing source becomes an empty string, a missing destination becomes `Static`, and a
    // missing ratio becomes 1.0; the product title is passed along with the banner.
    fun buildImageBanner(pdpBlock: PDPBlock.ImageBanner, product: Product): ImageBannerViewItem {
        return ImageBannerViewItem(
            id = pdpBlock.id,
            source = pdpBlock.source.orEmpty(),
            destination = pdpBlock.destination ?: ImageBannerDestination.Static,
            destinationSource = pdpBlock.destinationSource,
            ratioMultiplier = pdpBlock.ratioMultiplier ?: 1.0f,
            productTitle = product.title
        )
    }

    // The favorite state is queried only when the wishlist is enabled. Any exception is logged and
    // treated as "not favorited", so a wishlist failure never breaks the gallery. Favorites show
    // whenever the wishlist is on, but favoriting is allowed only for a logged-in user. The
    // repository picks the images from the plus-size flag and the selected variant image's alt
    // text.
    fun buildGallery(
        id: String,
        product: Product,
        isFromPlusSizeCollection: Boolean,
        galleryImageSelected: Int,
        promoBannerConfig: PromoBannerConfig?,
        productBadgeTop: ProductBadge?,
        productBadgeBottom: ProductBadge?,
        selectedVariant: ProductVariant? = null
    ): GalleryViewItem {
        val hasWishListEnabled = wishlistRepository.isWishlistEnabled()
        val isProductFavorited = if (hasWishListEnabled) {
            try {
                wishlistRepository.isProductInAnyList(
                    rawIdHelper.rawId(product)
                )
            } catch (e: Exception) {
                logger.logError(LogHelper.getTAG(this), "Error with computing isFavorited", e)
                false
            }
        } else false
        val selectedVariantImageAltText = selectedVariant?.image?.altText
        val images = pdpBlocksRepository.getImagesUrls(
            product,
            isFromPlusSizeCollection,
            selectedVariantImageAltText
        )

        // A missing photo search value counts as disabled.
        val hasVisualSearch =
            belvirexBaseApplication.searchFeature.photoSearchRepository.isEnabled.orFalse()
        // Reads the same gallery filter setting that `buildSelectedProductOptionsChangedPayload`
        // checks when it recomputes images.
        val hasImageFilterEnabled = belvirexConfiguration.settings?.settingConfig
            ?.shopify?.dynamicProductSettings?.pdpGalleryFilter?.enabled.orFalse()

        return GalleryViewItem(
            id = id,
            imageUrls = images,
            selectedIndex = galleryImageSelected,
            showFavorites = hasWishListEnabled,
            isFavoritingAllowed = userRepository.isUserLoggedIn(),
            isFavorited = isProductFavorited,
            showShopSimilar = hasVisualSearch,
            promoBanner = promoBannerConfig
                ?.takeIf { it.position == PromoBannerPosition.IMAGE_OVERLAY }
                ?.let { buildPromoBannerViewItem(it) },
            productBadgeTop = productBadgeTop,
            productBadgeBottom = productBadgeBottom,
            isGalleryFilterEnabled = hasImageFilterEnabled,
            themeV2Colors = themeV2Colors
        )
    }

    // Missing values fall back to an empty text string with white text on a black background.
    private fun buildPromoBannerViewItem(promoBannerConfig: PromoBannerConfig) =
        PromoBannerViewItem(
            text = promoBannerConfig.text.orEmpty(),
            textColorInt = promoBannerConfig.textColorInt ?: Color.WHITE,
            backgroundColorInt = promoBannerConfig.backgroundColorInt ?: Color.BLACK
        )

    // The item starts with no video. The loader looks up a video by the string form of the product
    // id and returns null when none exists, so in that case no video payload is produced.
    fun buildProductVideo(id: String, product: Product): PDPBlockViewItem {
        pdpBlocksStateUpdater.addToQueue {
            val videoId = product.id.toString()
            val video = pdpBlocksRepository.getProductVideo(videoId) ?: return@addToQueue null
            PDPPayload.ProductVideoLoaded(video)
        }

        return ProductVideoViewItem(
            id = id,
            themeV2Colors = themeV2Colors,
            productVideo = null
        )
    }

    // The block's `multiplier` becomes the ratio, with 1.0 when it is missing; missing sources
    // become empty strings.
    fun buildVideoBanner(pdpBlock: PDPBlock.VideoBanner, product: Product): VideoBannerViewItem {
        return VideoBannerViewItem(
            id = pdpBlock.id,
            source = pdpBlock.source.orEmpty(),
            thumbnailSource = pdpBlock.thumbnailSource.orEmpty(),
            ratioMultiplier = pdpBlock.multiplier ?: 1.0f,
            productTitle = product.title
        )
    }

    // The raw id is computed once and shared by the queued loader and the item. The loader adds a
    // trailing `ViewAll` entry only when there is at least one image, so no images yield an empty
    // list rather than a lone `ViewAll`.
    fun buildUGC(block: PDPBlock.UGC, product: Product): UGCViewItem {
        val productId = rawIdHelper.rawId(product)
        pdpBlocksStateUpdater.addToQueue {
            val ugcImages = pdpBlocksRepository.getUGCImages(productId)
            val ugcViewItems = buildList {
                if (ugcImages.isNotEmpty()) {
                    ugcImages.mapTo(this) { UGCItem.Model(themeV2Colors, it) }
                    add(UGCItem.ViewAll(themeV2Colors))
                }
            }

            PDPPayload.UGCLoaded(ugcViewItems)
        }

        return UGCViewItem(
            id = block.id,
            themeV2Colors = themeV2Colors,
            title = block.title?.takeIf { it.isNotEmpty() }
                ?: resourceRepository.getString(R.string.user_generated_content),
            ugcItems = emptyList(),
            productRawId = productId
        )
    }

    // A missing or non-positive discount uses the plain title. Otherwise the discount is formatted
    // as an integer, so `toInt` drops any fraction; for example, 15.9 is shown as 15. The
    // `product` parameter is not read here.
    fun buildSubscription(
        id: String,
        product: Product,
        subscriptionProduct: SubscriptionProduct?
    ): SubscriptionViewItem {
        val discountAmount = subscriptionProduct?.discountAmount.orZero()
        val titleText =  if (discountAmount <= 0) {
            resourceRepository.getString(R.string.subscription_title)
        } else {
            resourceRepository.getString(R.string.subscription_title_amount, discountAmount.toInt())
        }

        return SubscriptionViewItem(
            id = id,
            themeV2Colors = themeV2Colors,
            text = titleText
        )
    }

    // Built synchronously, with nothing queued. It reuses the inline selector item with
    // `isSisterProducts` set, which is how the selection-change path recognizes and skips it. When
    // the repository has no sister option, the item has an empty option list.
    fun buildSisterProducts(id: String, product: Product): VariantSelectionInlineViewItem {
        val sisterProductOptions = pdpBlocksRepository.getSisterProductOption(
            product
        )?.let {
            buildSisterProductOptionInlineViewItem(it)
        }.orEmpty()

        return VariantSelectionInlineViewItem(
            id = id,
            themeV2Colors = themeV2Colors,
            productOptions = sisterProductOptions,
            isSisterProducts = true
        )
    }

    // Always returns a one-element list containing the single sister option.
    private fun buildSisterProductOptionInlineViewItem(sisterProductOption: SisterProductOption) =
        listOf(
            ProductOptionInlineViewItem(
                name = resourceRepository.getString(R.string.select_option, sisterProductOption.name),
                productOptionType = ProductOptionType.SISTER_PRODUCT,
                values = buildSisterProductOptionValueInlineViewItem(sisterProductOption)
            )
        )

    private fun buildSisterProductOptionValueInlineViewItem(
        sisterProductOption: SisterProductOption
    ) =
        sisterProductOption.values
            .map {
                // A value counts as selected only when it is a `SisterProductOptionValue` with
                // `isDesignated` set. Every value is reported as purchasable.
                ProductOptionValueInlineViewItem(
                    name = it.name,
                    isSelected = (it as? SisterProductOptionValue)?.isDesignated.orFalse(),
                    isAvailableForPurchase = true
                )
            }

    // The target date comes from the product's countdown metafield, and the state holder turns it
    // into the remaining time. A null or blank configured background color becomes null.
    fun buildCountdownTimer(block: PDPBlock.CountdownTimer, product: Product): CountdownTimerViewItem {
        val targetDate = pdpCountdownTimerHelper.getDateFromCountdownTimerMetafield(product)
        val countdownTime = countdownTimerStateHolder.calculateRemainingTime(targetDate)
        val backgroundColor =
            if (block.backgroundColor.isNullOrBlank()) {
                null
            } else {
                block.backgroundColor
            }

        return CountdownTimerViewItem(
            id = block.id,
            themeV2Colors = themeV2Colors,
            headline = block.headline,
            timerBackgroundColor = backgroundColor,
            countdownTimerData = countdownTime
        )
    }

    // Recomputes everything that depends on the current option selection and returns it as one
    // payload. Dropdown options are rebuilt only when a dropdown item is among the current blocks;
    // the image-option list comes from the first configured dropdown block, and otherwise the
    // value is null. `runBlocking` runs each loader to completion on the calling thread before
    // continuing.
    suspend fun buildSelectedProductOptionsChangedPayload(
        product: Product,
        selectedVariant: ProductVariant?,
        galleryImageSelectedIndex: Int,
        hasAvailableVariantFromMatchingSelectedOptions: Boolean,
        productOptionsSelectionMap: Map<String, Int?>,
        viewItemsBlocks: List<PDPBlockViewItem>,
        subscriptionProduct: SubscriptionProduct?
    ): PDPPayload.SelectedProductOptionsChanged {
        val installmentProviderPayload = getInstallmentProviderPayload(product, selectedVariant)
        val paymentPayload = getPaymentPayload(selectedVariant, hasAvailableVariantFromMatchingSelectedOptions)
        val productInfoPayload = getProductInfoPayload(selectedVariant, product)
        // `takeIf { it }` turns a false "any dropdown item" result into null, which skips the
        // whole block lookup.
        val dropdownOptionsLoadedPayload = viewItemsBlocks.any { it is VariantSelectionDropdownViewItem }
            .takeIf { it }
            ?.let {
                pdpBlocksRepository.getPDPBlocks()
                    .firstOrNull { it is PDPBlock.VariantSelectionDropdown }
                    ?.let { block -> block as PDPBlock.VariantSelectionDropdown }
                    ?.optionsToDisplayImagesInDropdown
                    ?.let { optionsToDisplayImagesInDropdown ->
                        val dropdownOptionsLoaded = AtomicReference<PDPPayload.DropdownProductOptionsLoaded?>()
                        runBlocking {
                            dropdownOptionsLoaded.set(
                                loadDropdownOptions(product, productOptionsSelectionMap, optionsToDisplayImagesInDropdown)
                            )
                        }
                        dropdownOptionsLoaded.get()
                    }
                    ?.options
            }

        // Stays null when there is no non-sister inline selector, and the payload then carries
        // null inline options.
        var inlineOptionsLoadedPayload: List<ProductOptionInlineViewItem>? = null
        viewItemsBlocks
            .filter { it is VariantSelectionInlineViewItem && !it.isSisterProducts }
            .forEach {
                val pdpBlock = it as VariantSelectionInlineViewItem
                val id = pdpBlock.id
                // Called with `variables = null`, so the replacement path is skipped. This call
                // also queues an inline options load on the state updater, and the view item it
                // returns is discarded.
                buildVariantSelectionInline(id, product, productOptionsSelectionMap, subscriptionProduct = subscriptionProduct, variables = null)
                // With several non-sister inline items, each pass overwrites this value, so the
                // last one wins; every pass computes the same options from the same product and
                // map.
                inlineOptionsLoadedPayload = runBlocking { loadInlineOptions(product, productOptionsSelectionMap).options }
            }

        val hasImageFilter = belvirexConfiguration.settings?.settingConfig?.shopify?.dynamicProductSettings?.pdpGalleryFilter?.enabled.orFalse()
        // With the gallery filter enabled, the images are filtered by the selected variant image's
        // alt text; with it disabled, the list is empty.
        val imagesUrls =
            product.getDynamicProductSettingsGalleryFilterImagesUrls(
                selectedVariant?.image?.altText
            ).takeIf { hasImageFilter }.orEmpty()
        // An empty filtered list, whether the filter is off or nothing matched, falls back to
        // every product image URL.
        val galleryImagesPayload =
            imagesUrls
                .takeIf { it.isNotEmpty() } ?: product.getImagesObjects().map { it.getImageUrl() }

        return PDPPayload.SelectedProductOptionsChanged(
            productOptionValueInlineViewItems = inlineOptionsLoadedPayload,
            productOptionValueDropdownViewItems = dropdownOptionsLoadedPayload,
            productAvailabilityType = paymentPayload,
            installmentPaymentText = installmentProviderPayload,
            selectedImageIndex = galleryImageSelectedIndex,
            price = productInfoPayload.currentPriceAsCurrency(),
            hasDiscount = productInfoPayload.hasDiscount(),
            compareAtPrice = productInfoPayload.originalPriceAsCurrency(),
            imageUrls = galleryImagesPayload
        )
    }

    // Uses the first configured InstallmentProvider block. It returns an empty string when there
    // is no such block or its vendor has no payment type.
    private fun getInstallmentProviderPayload(product: Product, selectedVariant: ProductVariant?): String =
        pdpBlocksRepository.getPDPBlocks()
            .firstOrNull { it is PDPBlock.InstallmentProvider }
            ?.let { it as PDPBlock.InstallmentProvider }
            ?.let {
                getInstallmentProviderText(product, selectedVariant, getInstallmentPaymentType(it))
            }.orEmpty()

    // The selected variant's own availability wins; only without a selection is the caller's
    // matching-options flag used. Example: no variant and the flag true gives
    // `VARIANT_SELECTION_NEEDED`.
    fun getPaymentPayload(
        selectedVariant: ProductVariant?,
        hasAvailableVariantFromMatchingSelectedOptions: Boolean
    ): ProductAvailabilityType =
        getProductAvailabilityType(selectedVariant?.isAvailableForSale() ?: hasAvailableVariantFromMatchingSelectedOptions, selectedVariant)

    // Cancels the current timer first, then asks the state holder to calculate from the metafield
    // date again. The remaining time it returns is not used here.
    fun syncCountdownTimer(product: Product) {
        cancelCountdownTimer()
        pdpCountdownTimerHelper.getDateFromCountdownTimerMetafield(product)
            .let { countdownTimerStateHolder.calculateRemainingTime(it) }
    }

    private fun getProductInfoPayload(selectedVariant: ProductVariant?, product: Product): ItemPrice =
        priceHelper.getItemPrice(selectedVariant, product)

    // Lets callers put their own loaders on the same updater queue that the builders use.
    fun addToQueue(suspending: suspend () -> PDPPayload?) {
        pdpBlocksStateUpdater.addToQueue(suspending)
    }

    // Hands the built items and the LiveData to the state updater, which is the target of every
    // loader queued through this mapper.
    fun beginSync(
        blocks: List<PDPBlockViewItem>,
        pdpBlocksStateLiveData: MutableLiveData<PDPBlockState>
    ) {
        pdpBlocksStateUpdater.beginSync(blocks, pdpBlocksStateLiveData)
    }

    companion object {
        /**
         * Upper limit on the tags shown by the ProductTags block, counting custom and plain tags
         * together.
         */
        private const val MAX_PRODUCT_TAGS = 3
    }
}
