/*
 * Hosts a horizontal, page-snapping RecyclerView of images fed by GalleryImagesAdapter, along with
 * favourites, a shop-similar action, a promo banner and badges. Full binds arrive through
 * onItemChanged, which stores the GalleryViewItem and redraws every part. Partial updates arrive
 * through handlePayload and touch only the images or the favourite state. Swipes go from the snap
 * helper to onPageChanged, which reports the new image to the PDPStateListener; a scroll started
 * by a new selection is marked in positionToIgnoreChange. currentIndex is shared by setupImages,
 * onPageChanged and the shop-similar tap.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockGalleryBinding
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.adapters.GalleryImagesAdapter
import co.belvirex.app.productdetails.utils.helpers.PagerSnapHelper
import co.belvirex.app.productdetails.utils.pokos.viewitems.GalleryViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.PromoBannerViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPAction
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonui.extensions.configureProductBadge
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.extensions.themes.applyFavoritesTheme
import co.belvirex.commonui.listeners.FavoriteButtonListener
import co.belvirex.commonui.pokos.Margins

/**
 * Gallery block: swipeable product images with a page indicator, favorite button, "shop similar",
 * promo banner and the top / bottom product badges.
 */
class GalleryViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener
) : PDPBlockViewHolder(parent, layoutRes = R.layout.item_block_gallery), PDPPayloadHandler {

    private val binding = ItemBlockGalleryBinding.bind(itemView)

    /**
     * The last full item, patched by the favourite payloads so it matches what the views show.
     */
    private var item: GalleryViewItem? = null

    private val imagesAdapter = GalleryImagesAdapter(
        onImageClicked = { imageView, imageUrl -> listener.openFullImageSharedActivity(imageView, imageUrl) }
    )

    /**
     * Receives the position of each page the snap helper settles on.
     */
    private val snapHelper = PagerSnapHelper { position -> onPageChanged(position) }

    /**
     * Index of the page treated as shown; it starts on the first page.
     */
    private var currentIndex = 0

    init {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = imagesAdapter
        }
        snapHelper.attachToRecyclerView(binding.recyclerView)
        // The indicator follows the same RecyclerView, so page changes need no separate indicator
        // update.
        binding.circleIndicator.attachToRecyclerView(binding.recyclerView)

        binding.favoriteButton.setEventListener(object : FavoriteButtonListener {
            override fun onEvent(buttonState: Boolean) {
                listener.changeProductFavorite(buttonState)
            }
        })
        binding.favoritingNotAllowed.setSafeOnClickListener {
            listener.openFavoriteLoginDialog()
        }
        // Sends the URL of the current page; with no images or an index past the list, the tap
        // does nothing.
        binding.shopSimilarLayout.setSafeOnClickListener {
            imagesAdapter.imageUrls.getOrNull(currentIndex)?.let(listener::shopSimilar)
        }
    }

    override fun onItemChanged(block: PDPBlockViewItem) {
        // Blocks of any other type are ignored.
        val galleryItem = block as? GalleryViewItem ?: return
        item = galleryItem

        setupImages(galleryItem.imageUrls, galleryItem.selectedIndex)
        setupFavorites(galleryItem, galleryItem.themeV2Colors)
        // Hidden when there are no images, because there would be no current URL to send.
        binding.shopSimilarLayout.setVisible(galleryItem.showShopSimilar && galleryItem.imageUrls.isNotEmpty())
        setupPromoBanner(galleryItem.promoBanner)
        setupBadges(galleryItem)
    }

    override fun handlePayload(payload: PDPPayload) {
        when (payload) {
            is PDPPayload.SelectedProductOptionsChanged -> {
                setupImages(payload.imageUrls, payload.selectedImageIndex)
            }
            is PDPPayload.FavoriteChanged -> {
                // Both the stored item and the button are updated, so a later read of item agrees
                // with the button.
                item = item?.copy(isFavorited = payload.newState)
                binding.favoriteButton.isChecked = payload.newState
            }
            is PDPPayload.FavoritingAllowedChanged -> {
                item?.isFavoritingAllowed = payload.newState
                // The overlay that catches taps shows only while favouriting is not allowed.
                binding.favoritingNotAllowed.setVisible(!payload.newState)
            }
            else -> Unit
        }
    }

    private fun setupImages(imageUrls: List<String>, selectedIndex: Int) {
        val hasImages = imageUrls.isNotEmpty()
        binding.emptyPlaceholder.setVisible(!hasImages)
        binding.recyclerView.setVisible(hasImages)
        // The indicator appears only with two or more pages.
        binding.circleIndicator.setVisible(imageUrls.size > 1)

        imagesAdapter.submitImages(imageUrls)

        // Clamps into the list: with 3 images, 5 becomes 2 and -1 becomes 0; with none, the range
        // is 0..0.
        val index = selectedIndex.coerceIn(0, (imageUrls.size - 1).coerceAtLeast(0))
        // No scroll when nothing is shown or the page is already current. currentIndex is set
        // either way, so an empty list resets it to 0.
        if (hasImages && index != currentIndex) {
            // Moving the gallery from a selection must not report a new image selection back
            snapHelper.positionToIgnoreChange = index
            // Jumps straight to the page without animating.
            binding.recyclerView.scrollToPosition(index)
        }
        currentIndex = index
    }

    private fun onPageChanged(position: Int) {
        // Negative positions carry no page and are dropped.
        if (position < 0) return
        val imageUrl = imagesAdapter.imageUrls.getOrNull(position) ?: return
        // Resets the marker to a value that matches no page, so later scrolls are treated
        // normally.
        snapHelper.positionToIgnoreChange = NO_POSITION_TO_IGNORE
        currentIndex = position
        // Reports both the URL and its index, so the state knows the image and where it sits.
        listener.onStateChanged(PDPAction.GalleryImageChanged(imageUrl, position))
    }

    private fun setupFavorites(item: GalleryViewItem, themeV2Colors: ThemeV2Colors) = with(binding) {
        favoriteContainer.setVisible(item.showFavorites)
        favoriteButtonCircleBackground.setVisible(item.showFavorites)
        favoriteButton.applyFavoritesTheme(themeV2Colors = themeV2Colors)
        favoriteButton.isChecked = item.isFavorited
        // The overlay appears only when favourites are shown and not allowed; tapping it opens the
        // login dialog.
        favoritingNotAllowed.setVisible(item.showFavorites && !item.isFavoritingAllowed)
    }

    private fun setupPromoBanner(promoBanner: PromoBannerViewItem?) = with(binding.promoBannerLabel) {
        // Hidden for null or blank text; when null, the early return leaves the label's earlier
        // text and colours.
        setVisible(promoBanner != null && promoBanner.text.isNotBlank())
        promoBanner ?: return@with
        text = promoBanner.text
        setTextColor(promoBanner.textColorInt)
        setBackgroundColor(promoBanner.backgroundColorInt)
    }

    private fun setupBadges(item: GalleryViewItem) = with(binding) {
        // The same BADGE_MARGIN goes on all four sides of both badges.
        val margins = Margins(BADGE_MARGIN, BADGE_MARGIN, BADGE_MARGIN, BADGE_MARGIN)
        badgeTop.configureProductBadge(badgeTopIcon, badgeTopTitle, item.productBadgeTop, margins = margins)
        badgeBottom.configureProductBadge(badgeBottomIcon, badgeBottomTitle, item.productBadgeBottom, margins = margins)
    }

    companion object {
        private const val BADGE_MARGIN = 8.0f
        /**
         * Negative, so it can never equal a page position.
         */
        private const val NO_POSITION_TO_IGNORE = -2
    }
}
