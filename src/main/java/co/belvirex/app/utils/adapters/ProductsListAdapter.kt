/*
 * A RecyclerView adapter over a list of ProductWithVariant it owns, with holders that build on
 * ProductViewHolder. Each card shows the product, its chosen variant, favorite and quick-add
 * buttons, and a launch countdown. setProducts and setProductsListFavoriteSettingsData replace
 * state and rebind every card. Clicks go out to the ItemsClickListener and the
 * FavoriteProductListener. Each holder observes its countdown's LiveData against lifecycleOwner
 * and keeps those observers, so that rebinding or recycling removes them. A card therefore never
 * keeps listening to another product's timer.
 */
package co.belvirex.app.utils.adapters

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.R
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.models.app.ProductWithVariant
import co.belvirex.app.utils.helpers.pdpcountdowntimerhelper.PDPCountdownTimerHelper
import co.belvirex.app.utils.listeners.CountdownTimerListener
import co.belvirex.app.utils.listeners.FavoriteProductListener
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.app.utils.pokos.CountdownTimerData
import co.belvirex.app.utils.pokos.ProductsListFavoriteSettingsData
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commonui.customviews.FavoriteButton
import co.belvirex.commonui.extensions.themes.applyFavoritesTheme
import co.belvirex.commonui.listeners.FavoriteButtonListener
import com.belvirex.tracker.events.ProductViewSource
import com.bumptech.glide.RequestManager
import com.google.android.material.card.MaterialCardView
import com.shopify.buy3.Storefront

/**
 * The products of a collection or of a search, as cards with a favourite button, a quick-add button and, for
 * products not launched yet, their launch countdown.
 *
 * The screens build it with either argument set: (glideRequestManager, productListener, productViewSource,
 * isQuickAddEnabled, favoriteProductListener, belvirexCollection, countdownTimerListener, isCollection, lifecycleOwner)
 * or the secondary constructor's (glide, itemsClickListener, sourceProductView, enableQuickAdd, favoriteProductListener,
 * collection, lifecycleOwner).
 */
class ProductsListAdapter(
    private val glideRequestManager: RequestManager,
    private val productListener: ItemsClickListener,
    private val productViewSource: ProductViewSource,
    private val isQuickAddEnabled: Boolean,
    private val favoriteProductListener: FavoriteProductListener? = null,
    private val belvirexCollection: BelvirexCollection? = null,
    private val countdownTimerListener: CountdownTimerListener? = null,
    private val isCollection: Boolean = false,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<ProductsListAdapter.ProductsListItemViewHolder>() {

    /**
     * This constructor passes no countdown listener, so a finished countdown is only hidden, and
     * it counts the list as a collection list exactly when a collection is given.
     */
    constructor(
        glide: RequestManager,
        itemsClickListener: ItemsClickListener,
        sourceProductView: ProductViewSource,
        enableQuickAdd: Boolean,
        favoriteProductListener: FavoriteProductListener?,
        collection: BelvirexCollection?,
        lifecycleOwner: LifecycleOwner
    ) : this(
        glideRequestManager = glide,
        productListener = itemsClickListener,
        productViewSource = sourceProductView,
        isQuickAddEnabled = enableQuickAdd,
        favoriteProductListener = favoriteProductListener,
        belvirexCollection = collection,
        countdownTimerListener = null,
        isCollection = collection != null,
        lifecycleOwner = lifecycleOwner
    )

    /**
     * getProducts returns this same instance, so changes made through it show only after the
     * caller notifies the changed positions.
     */
    private val products: MutableList<ProductWithVariant> = mutableListOf()
    /**
     * Favorite buttons stay hidden until settings with wishlists enabled arrive.
     */
    private var favoriteSettingsData = ProductsListFavoriteSettingsData(isWishlistEnabled = false, isUserSessionExpired = false)

    /** The products shown; an item's favourite state can be changed in place (then notify its position). */
    fun getProducts(): MutableList<ProductWithVariant> = products

    @SuppressLint("NotifyDataSetChanged")
    fun setProducts(products: List<ProductWithVariant>) {
        // The items are copied into this adapter's own list, so later changes to the caller's list
        // do not reach the adapter.
        this.products.clear()
        this.products.addAll(products)
        // The whole list is replaced, so every visible card rebinds; there is no diffing.
        notifyDataSetChanged()
    }

    /** Whether favourite buttons show (wishlists on) and whether the shopper's session expired. */
    @SuppressLint("NotifyDataSetChanged")
    fun setProductsListFavoriteSettingsData(productsListFavoriteSettingsData: ProductsListFavoriteSettingsData) {
        favoriteSettingsData = productsListFavoriteSettingsData
        // bind reads these flags, so every card is rebound to apply them.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = products.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductsListItemViewHolder =
        ProductsListItemViewHolder(parent)

    override fun onBindViewHolder(holder: ProductsListItemViewHolder, position: Int) {
        holder.bind(products[position])
    }

    override fun onViewRecycled(holder: ProductsListItemViewHolder) {
        // Drops the countdown observers before the holder is reused.
        holder.unbind()
        super.onViewRecycled(holder)
    }

    /**
     * One product card of the list.
     */
    inner class ProductsListItemViewHolder(parent: ViewGroup) : ProductViewHolder(
        glideManager = glideRequestManager,
        containerView = parent.inflate(R.layout.ui_item_products_list),
        showAddToCart = true,
        scaleToFillX = true
    ) {
        /**
         * requireViewById throws if the inflated layout lacks the id.
         */
        private val favoriteButton: FavoriteButton = ViewCompat.requireViewById(itemView, R.id.productsListFavorite)
        private val quickAddButton: ImageButton = ViewCompat.requireViewById(itemView, R.id.productsListQuickAdd)
        private val countdownView: TextView = ViewCompat.requireViewById(itemView, R.id.productsListCountdown)
        /**
         * Each observer is kept with its LiveData so unbind can detach it; one bind adds at most
         * five (four time units plus hasFinished).
         */
        private val countdownObservers = mutableListOf<Pair<LiveData<*>, Observer<*>>>()
        /**
         * Null until the first bind, so taps on a card that is not yet bound are ignored.
         */
        private var item: ProductWithVariant? = null

        /**
         * Built once per holder, and its keys match ProductViewHolder's roles; an id missing from
         * the layout gives null, and that role is skipped.
         */
        private val views: Map<String, View?> = mapOf(
            "itemName" to itemView.findViewById<TextView>(R.id.itemName),
            "itemPrice" to itemView.findViewById<TextView>(R.id.itemPrice),
            "itemComparePrice" to itemView.findViewById<TextView>(R.id.itemComparePrice),
            "image" to itemView.findViewById<ImageView>(R.id.image),
            "soldOut" to itemView.findViewById<TextView>(R.id.soldOut),
            "promoBannerImageOverlay" to itemView.findViewById<TextView>(R.id.promoBannerImageOverlay),
            "badgeTop" to itemView.findViewById<MaterialCardView>(R.id.badgeTop),
            "badgeTopIcon" to itemView.findViewById<ImageView>(R.id.badgeTopIcon),
            "badgeTopTitle" to itemView.findViewById<TextView>(R.id.badgeTopTitle),
            "badgeBottom" to itemView.findViewById<MaterialCardView>(R.id.badgeBottom),
            "badgeBottomIcon" to itemView.findViewById<ImageView>(R.id.badgeBottomIcon),
            "badgeBottomTitle" to itemView.findViewById<TextView>(R.id.badgeBottomTitle),
            "badgeBelow" to itemView.findViewById<MaterialCardView>(R.id.badgeBelow),
            "badgeBelowIcon" to itemView.findViewById<ImageView>(R.id.badgeBelowIcon),
            "badgeBelowTitle" to itemView.findViewById<TextView>(R.id.badgeBelowTitle)
        )

        init {
            // Installed once, and each listener reads item when tapped, so it follows whatever
            // product was last bound.
            itemView.setSafeOnClickListener {
                val current = item ?: return@setSafeOnClickListener
                // Sends the variant from the last bind, and the collection only when this is a
                // collection list. bindingAdapterPosition is NO_POSITION if the card is being
                // removed.
                productListener.onProductClicked(
                    ProductWithIntentParams(
                        product = current.product,
                        source = productViewSource,
                        variantRawId = dynamicProductSettingsVariantId,
                        collection = if (isCollection) belvirexCollection else null,
                        adapterPosition = bindingAdapterPosition
                    )
                )
            }
            quickAddButton.setSafeOnClickListener {
                // Quick add passes belvirexCollection whether or not the list counts as a
                // collection.
                item?.let { productListener.onQuickAddClicked(it.product, belvirexCollection) }
            }
            favoriteButton.setEventListener(object : FavoriteButtonListener {
                override fun onEvent(buttonState: Boolean) {
                    val current = item ?: return
                    // While the session is expired, the item's stored favorite state is left
                    // unchanged, but the listener is still told about the tap.
                    if (!favoriteSettingsData.isUserSessionExpired) current.isFavorite = buttonState
                    favoriteProductListener?.onFavoriteClicked(buttonState, current.product)
                }
            })
        }

        override fun getViewsList(): Map<String, View?> = views

        fun bind(productWithVariant: ProductWithVariant) {
            // Unbinds first, so the observers from the card's previous product stop before new
            // ones are added.
            unbind()
            item = productWithVariant
            val product = productWithVariant.product
            val variantId = productWithVariant.variant?.id?.toString()?.substringAfterLast('/')
            // Without a variant, the card shows the variant chosen by the collection's dynamic
            // product settings.
            if (variantId != null) setupVariantView(product, variantId) else setupProductView(product)

            val context = itemView.context
            favoriteButton.applyFavoritesTheme(themeV2Colors)
            favoriteButton.isChecked = productWithVariant.isFavorite
            // Shown only when there is a listener to notify and wishlists are enabled.
            favoriteButton.setVisible(favoriteProductListener != null && favoriteSettingsData.isWishlistEnabled)

            quickAddButton.imageTintList = android.content.res.ColorStateList.valueOf(themeV2Colors.iconsPrimaryColor(context))
            quickAddButton.setVisible(isQuickAddEnabled)

            bindCountdown(productWithVariant)
        }

        fun unbind() {
            // The star-typed pairs are cast so that removeObserver can be called on them.
            countdownObservers.forEach { (liveData, observer) ->
                @Suppress("UNCHECKED_CAST")
                (liveData as LiveData<Any?>).removeObserver(observer as Observer<Any?>)
            }
            countdownObservers.clear()
        }

        private fun bindCountdown(productWithVariant: ProductWithVariant) {
            val stateHolder = productWithVariant.countdownTimerStateHolder
            val helper = PDPCountdownTimerHelper()
            // A countdown is shown only when the item has a timer state holder and the product's
            // metafield date is in the future.
            val data: CountdownTimerData? = if (stateHolder != null && helper.hasValidFutureMetafieldDate(productWithVariant.product)) {
                stateHolder.calculateRemainingTime(helper.getDateFromCountdownTimerMetafield(productWithVariant.product))
            } else {
                null
            }
            // Hides the view when there is no countdown, which also resets a recycled card that
            // showed one before.
            countdownView.setVisible(data != null)
            data ?: return
            countdownView.setTextColor(themeV2Colors.primaryTextColor(itemView.context))

            // Reads all four current values on every change, with a missing value shown as 0.
            val render = {
                countdownView.text = itemView.context.getString(
                    R.string.ui_countdown_format,
                    data.days.value ?: 0L,
                    data.hours.value ?: 0L,
                    data.minutes.value ?: 0L,
                    data.seconds.value ?: 0L
                )
            }
            // A change to any one unit redraws the whole text.
            listOf(data.days, data.hours, data.minutes, data.seconds).forEach { unit ->
                val observer = Observer<Long> { render() }
                // The observers follow lifecycleOwner, so updates stop once it is destroyed, even
                // if a card is never recycled.
                unit.observe(lifecycleOwner, observer)
                countdownObservers += unit to observer
            }
            // When the countdown finishes, the view is hidden and the listener is told once; false
            // or null does nothing.
            val finishedObserver = Observer<Boolean> { hasFinished ->
                if (hasFinished == true) {
                    countdownView.setVisible(false)
                    countdownTimerListener?.onCountdownTimerFinished(productWithVariant.product)
                }
            }
            data.hasFinished.observe(lifecycleOwner, finishedObserver)
            countdownObservers += data.hasFinished to finishedObserver
            // Draws at once, because the observers only fire while lifecycleOwner is started.
            render()
        }
    }
}
