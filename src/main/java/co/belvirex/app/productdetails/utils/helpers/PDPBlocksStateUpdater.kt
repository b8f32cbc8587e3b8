/*
 * Applies product-detail payloads to a list of block view items and reports which positions
 * changed. beginSync gives the base updater the starting blocks, a starting state tagged with
 * PDPPayload.Init, and the LiveData to publish to. updateState matches each later payload by type
 * and edits the shared mutable block list in place. Each edit swaps a block for a copy holding the
 * new data and records its index. The same list, the recorded indexes and the payload then form
 * the new PDPBlockState.
 */
package co.belvirex.app.productdetails.utils.helpers

import androidx.lifecycle.MutableLiveData

import co.belvirex.app.productdetails.utils.pokos.PDPBlockState
import co.belvirex.app.productdetails.utils.pokos.viewitems.CustomBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.GalleryViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.InstallmentProviderViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.PaymentViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ProductInfoViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ProductVideoViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.RecentlyViewedViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.RelatedProductsViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ReviewsViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.UGCViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.VariantSelectionDropdownViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.VariantSelectionInlineViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload
import co.belvirex.app.utils.helpers.BlocksStateUpdater
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface

import kotlinx.coroutines.Dispatchers

import kotlin.coroutines.CoroutineContext

// Index and typed value of the first block of type R, or null when there is none
private inline fun <T, reified R : T> List<T>.findWithIndexOrNull(): Pair<Int, R>? =
    indexOfFirst { it is R }
        .takeIf { it != -1 }
        ?.let { index -> (get(index) as? R)?.let { index to it } }

/**
 * The UI and IO contexts default to Dispatchers.Main and Dispatchers.IO, and the logger defaults
 * to LogHelper; all three go straight to the base constructor, so tests can pass their own.
 */
class PDPBlocksStateUpdater(
    uiContext: CoroutineContext = Dispatchers.Main,
    ioDispatcher: CoroutineContext = Dispatchers.IO,
    logger: LogHelperInterface = LogHelper
) : BlocksStateUpdater<PDPPayload, PDPBlockState, PDPBlockViewItem>(
    uiContext,
    ioDispatcher,
    logger
) {
    /**
     * Gives the base class its logErrorMsg; the getter returns the same fixed text on every
     * access.
     */
    override val logErrorMsg: String
        get() = "Exception caught while processing pdp blocks"

    /**
     * Uses the given blocks twice, as the working list and inside the starting state. That state
     * carries PDPPayload.Init, which updateState treats as a no-op.
     */
    fun beginSync(
        blocks: List<PDPBlockViewItem>,
        dashboardBlocksStateLiveData: MutableLiveData<PDPBlockState>
    ) = super.beginSync(
        blocks,
        PDPBlockState(blocks, payload = PDPPayload.Init),
        dashboardBlocksStateLiveData
    )

    /**
     * Most payloads edit only the first block of their type, so a second block of that type keeps
     * stale data. RelatedProductsLoaded, InlineProductOptionsLoaded and MultiplierChanged edit
     * every matching block. For example, with blocks [Gallery, ProductInfo, Related(A),
     * Related(B)], RelatedProductsLoaded for relationship B changes only index 3 and returns [3].
     */
    override fun updateState(
        payload: PDPPayload,
        blocks: MutableList<PDPBlockViewItem>
    ): PDPBlockState {
        // Indexes are added in the order edits happen, not sorted. The list stays empty when no
        // block matches, as for Init or a payload whose block is absent.
        val positionsChanged: MutableList<Int> = mutableListOf()
        when (payload) {
            is PDPPayload.Init -> Unit // no-op
            is PDPPayload.ProductVideoLoaded -> {
                blocks
                    .findWithIndexOrNull<PDPBlockViewItem, ProductVideoViewItem>()
                    ?.also { (index, view) ->
                        positionsChanged.add(index)
                        // copy keeps every other field of the video block and replaces only the
                        // video.
                        blocks[index] = view.copy(productVideo = payload.productVideo)
                    }
            }
            is PDPPayload.ReviewsLoaded -> {
                updateReviews(payload, blocks, positionsChanged)
            }
            is PDPPayload.RecentlyViewedLoaded -> {
                blocks
                    .findWithIndexOrNull<PDPBlockViewItem, RecentlyViewedViewItem>()
                    ?.also { (index, view) ->
                        positionsChanged.add(index)
                        blocks[index] = view.copy(products = payload.recentlyViewed)
                    }
            }
            is PDPPayload.RelatedProductsLoaded -> {
                blocks
                    .forEachIndexed { index, block ->
                        if (block is RelatedProductsViewItem && block.relationship == payload.relationship) {
                            positionsChanged.add(index)
                            blocks[index] = block.copy(products = payload.products)
                        }
                    }
            }
            is PDPPayload.SelectedProductOptionsChanged -> {
                updateSelectionChanged(payload, blocks, positionsChanged)
            }
            is PDPPayload.FavoriteChanged -> {
                blocks
                    .findWithIndexOrNull<PDPBlockViewItem, GalleryViewItem>()
                    ?.also { (index, view) ->
                        positionsChanged.add(index)
                        blocks[index] = view.copy(isFavorited = payload.newState)
                    }
            }
            is PDPPayload.DropdownProductOptionsLoaded -> {
                blocks
                    .findWithIndexOrNull<PDPBlockViewItem, VariantSelectionDropdownViewItem>()
                    ?.also { (index, view) ->
                        positionsChanged.add(index)
                        // Builds a new item instead of copying, so only id, productOptions and
                        // themeV2Colors carry over from the old block. Any other constructor
                        // parameters take their defaults.
                        blocks[index] = VariantSelectionDropdownViewItem(
                            id = view.id,
                            productOptions = payload.options,
                            themeV2Colors = view.themeV2Colors
                        )
                    }
            }
            is PDPPayload.InlineProductOptionsLoaded -> {
                blocks
                    .forEachIndexed { index, block ->
                        if (block is VariantSelectionInlineViewItem && !block.isSisterProducts) {
                            positionsChanged.add(index)
                            blocks[index] = block.copy(productOptions = payload.options)
                        }
                    }
            }
            is PDPPayload.FavoritingAllowedChanged -> {
                blocks
                    .findWithIndexOrNull<PDPBlockViewItem, GalleryViewItem>()
                    ?.also { (index, view) ->
                        positionsChanged.add(index)
                        blocks[index] = view.copy(isFavoritingAllowed = payload.newState)
                    }
            }
            is PDPPayload.UGCLoaded -> {
                blocks
                    .findWithIndexOrNull<PDPBlockViewItem, UGCViewItem>()
                    ?.also { (index, view) ->
                        positionsChanged.add(index)
                        blocks[index] = view.copy(ugcItems = payload.ugcItems)
                    }
            }
            is PDPPayload.MultiplierChanged -> {
                blocks
                    .forEachIndexed { index, block ->
                        if (block is CustomBlockViewItem && block.id == payload.id) {
                            positionsChanged.add(index)
                            blocks[index] = block.copy(multiplier = payload.multiplier)
                        }
                    }
            }
        }
        // Returns the same list instance that was edited, not a snapshot, together with the
        // changed positions and the payload that caused them.
        return PDPBlockState(blocks, positionsChanged, payload)
    }

    /**
     * Always refreshes the price block, the installment text and the gallery images when those
     * blocks exist. Payment availability, dropdown options and inline options change only when the
     * payload carries a non-null value. Each target is a different block type, so a single call
     * never records the same index twice.
     */
    private fun updateSelectionChanged(
        payload: PDPPayload.SelectedProductOptionsChanged,
        blocks: MutableList<PDPBlockViewItem>,
        positionsChanged: MutableList<Int>
    ) {
        blocks
            .findWithIndexOrNull<PDPBlockViewItem, ProductInfoViewItem>()
            ?.also { (index, view) ->
                positionsChanged.add(index)
                blocks[index] = view.copy(
                    price = payload.price,
                    hasDiscount = payload.hasDiscount,
                    compareAtPrice = payload.compareAtPrice
                )
            }
        blocks
            .findWithIndexOrNull<PDPBlockViewItem, InstallmentProviderViewItem>()
            ?.also { (index, view) ->
                positionsChanged.add(index)
                blocks[index] = view.copy(
                    text = payload.installmentPaymentText
                )
            }
        // A null availability leaves the payment block as it was, and its index is not recorded as
        // changed.
        payload.productAvailabilityType?.also { availabilityType ->
            blocks
                .findWithIndexOrNull<PDPBlockViewItem, PaymentViewItem>()
                ?.also { (index, view) ->
                    positionsChanged.add(index)
                    blocks[index] = view.copy(
                        productAvailability = availabilityType
                    )
                }
        }
        // Unlike DropdownProductOptionsLoaded, this path uses copy, so the dropdown block keeps
        // all its other fields.
        payload.productOptionValueDropdownViewItems?.also { dropdownItems ->
            blocks
                .findWithIndexOrNull<PDPBlockViewItem, VariantSelectionDropdownViewItem>()
                ?.also { (index, view) ->
                    positionsChanged.add(index)
                    blocks[index] = view.copy(
                        productOptions = dropdownItems
                    )
                }
        }
        // Applies the same sister-product filter as InlineProductOptionsLoaded, so both paths
        // update the same inline selectors.
        payload.productOptionValueInlineViewItems?.also { inlineItems ->
            blocks
                .forEachIndexed { index, block ->
                    if (block is VariantSelectionInlineViewItem && !block.isSisterProducts) {
                        positionsChanged.add(index)
                        blocks[index] = block.copy(productOptions = inlineItems)
                    }
                }
        }
        blocks
            .findWithIndexOrNull<PDPBlockViewItem, GalleryViewItem>()
            ?.also { (index, view) ->
                positionsChanged.add(index)
                // Image list and selected index are replaced together so the selected index refers
                // to the new list.
                blocks[index] = view.copy(
                    imageUrls = payload.imageUrls,
                    selectedIndex = payload.selectedImageIndex
                )
            }
    }

    /**
     * Splits one reviews payload between two blocks: the rating summary goes to the product-info
     * block and the full reviews go to the reviews block. Either part is skipped when its block is
     * absent.
     */
    private fun updateReviews(
        payload: PDPPayload.ReviewsLoaded,
        blocks: MutableList<PDPBlockViewItem>,
        positionsChanged: MutableList<Int>
    ) {
        blocks
            .findWithIndexOrNull<PDPBlockViewItem, ProductInfoViewItem>()
            ?.also { (index, view) ->
                positionsChanged.add(index)
                // Only the review fields change; price data set by earlier selection changes stays
                // in the copied product-info block.
                blocks[index] = view.copy(
                    showReviews = payload.showReviews,
                    averageRating = payload.averageRating,
                    numberOfReviews = payload.numberOfReviews
                )
            }
        blocks
            .findWithIndexOrNull<PDPBlockViewItem, ReviewsViewItem>()
            ?.also { (index, view) ->
                positionsChanged.add(index)
                blocks[index] = view.copy(
                    productWithReviews = payload.productWithReviews
                )
            }
    }
}
