/*
 * Renders one store row and turns its taps into StoreClickListener calls. Theme colors and click
 * handlers are set once in init. bind then assigns three backed properties whose setters redraw
 * their parts of the row, followed by the favorite check state, its accessibility text and the
 * selection marker. The row remembers its current store, so the click handlers always report
 * whichever store was bound last.
 */
package co.belvirex.app.storeLocator.utils.viewHolders

import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.models.app.StoreLocation
import co.belvirex.app.storeLocator.R
import co.belvirex.app.storeLocator.databinding.ItemStoreBinding
import co.belvirex.app.storeLocator.utils.listeners.StoreClickListener
import co.belvirex.app.utils.extensions.setPickupAvailabilityText
import co.belvirex.commonandroid.extensions.setColor
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setClickActionAccessibilityText
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.extensions.themes.applyFavoritesTheme
import co.belvirex.commonui.listeners.FavoriteButtonListener
import co.belvirex.utilities.extensions.kotlin.orFalse

class StoreViewHolder(
    parent: ViewGroup,
    listener: StoreClickListener,
    @DrawableRes private val markerResId: Int,
    private val themeV2Colors: ThemeV2Colors
) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_store)) {

    /**
     * Binds to the view the superclass inflated from item_store, so both refer to the same
     * itemView.
     */
    private val binding = ItemStoreBinding.bind(itemView)

    /**
     * The setter redraws name, address lines, phone, closed badge and pickup text; a null store
     * blanks the text fields and hides the closed badge.
     */
    private var storeLocation: StoreLocation? = null
        set(value) {
            field = value

            binding.nameLabel.text = storeLocation?.name

            setInfo(storeLocation?.line1, binding.info1Label)
            setInfo(storeLocation?.line2, binding.info2Label)
            setInfo(storeLocation?.cityStateZip, binding.info3Label)

            binding.phoneNumberLabel.text = storeLocation?.phoneNumber

            binding.markerImageView.setImageResource(markerResId)
            binding.temporarilyClosedLabel.setVisible(storeLocation?.temporarilyClosed.orFalse())

            binding.pickupLabel.setPickupAvailabilityText(storeLocation?.pickupAvailability)
            // The pickup background tint is reapplied on each bind, unlike the text colors, which
            // are set only once in setThemeV2Colors.
            binding.pickupLabel.background.setTint(themeV2Colors.successColor(itemView.context))
        }

    /**
     * Besides toggling the favorite button, this flag also disables row taps in the click handler
     * below.
     */
    private var showFavoriteIcon: Boolean = false
        set(value) {
            field = value

            binding.favoriteButton.setVisible(showFavoriteIcon)
        }

    private var showStoreHours: Boolean = false
        set(value) {
            field = value

            binding.storeHoursLabel.setVisible(showStoreHours)
        }

    init {
        setThemeV2Colors(themeV2Colors)
        // Row taps reach onStoreClicked only while the favorite icon is hidden, and only when a
        // store is bound.
        binding.root.setOnClickListener {
            if (!showFavoriteIcon) {
                storeLocation?.let { store -> listener.onStoreClicked(store) }
            }
        }
        binding.favoriteButton.apply {
            applyFavoritesTheme(themeV2Colors = themeV2Colors)
            setEventListener(object : FavoriteButtonListener {
                override fun onEvent(buttonState: Boolean) {
                    // Checking the favorite reports the current store, and unchecking reports
                    // null. For example, unchecking store A sends onStoreFavorited(null).
                    val store = if (buttonState) storeLocation else null
                    listener.onStoreFavorited(store)
                    // Updates the spoken action right away, so it announces unfavorite after a
                    // check and favorite after an uncheck.
                    setFavoriteButtonAccessibilityAction(isFavoritedStore = buttonState)
                }
            })
        }
        binding.storeHoursLabel.setSafeOnClickListener { storeLocation?.let { store -> listener.onStoreHoursClicked(store) } }
    }

    fun bind(
        storeLocation: StoreLocation?,
        showFavoriteIcon: Boolean,
        showStoreHours: Boolean,
        isFavoritedStore: Boolean = false,
        isSelectedStore: Boolean = false
    ) {
        // Each assignment runs its property setter, which redraws that part of the row
        // immediately.
        this.storeLocation = storeLocation
        this.showFavoriteIcon = showFavoriteIcon
        this.showStoreHours = showStoreHours
        // The checked state and its accessibility text are set together so the announced action
        // matches the shown state.
        binding.favoriteButton.isChecked = isFavoritedStore
        setFavoriteButtonAccessibilityAction(isFavoritedStore = isFavoritedStore)
        binding.selectedMarker.setVisible(isSelectedStore)
    }


    /**
     * Applies colors that do not depend on the store; called once from init because a recycled row
     * keeps these colors.
     */
    private fun setThemeV2Colors(themeV2Colors: ThemeV2Colors) {
        val context = itemView.context
        val primaryTextColor = themeV2Colors.primaryTextColor(context)
        val secondaryTextColor = themeV2Colors.secondaryTextColor(context)
        binding.markerImageView.setColor(themeV2Colors.iconsSecondaryColor(context))
        binding.nameLabel.setTextColor(primaryTextColor)
        binding.info1Label.setTextColor(secondaryTextColor)
        binding.info2Label.setTextColor(secondaryTextColor)
        binding.info3Label.setTextColor(secondaryTextColor)
        binding.phoneNumberLabel.setTextColor(primaryTextColor)
        binding.temporarilyClosedLabel.setTextColor(themeV2Colors.errorColor(context))
        binding.pickupLabel.setTextColor(themeV2Colors.successColor(context))
        // Uses TextViewCompat so the compound drawable on the pickup label gets the success tint
        // on every supported API level.
        TextViewCompat.setCompoundDrawableTintList(binding.pickupLabel, ColorStateList.valueOf(themeV2Colors.successColor(context)))
        binding.selectedMarker.backgroundTintList = ColorStateList.valueOf(themeV2Colors.successColor(context))
        binding.divider.setBackgroundColor(themeV2Colors.dividingLinesColor(context))
    }

    private fun setInfo(info: String?, infoLabel: TextView) {
        // Blank or null lines hide their label. For example, an empty line2 hides info2Label,
        // while line1 and cityStateZip still show.
        infoLabel.setVisible(!(info.isNullOrBlank()))
        infoLabel.text = info
    }

    /**
     * The text describes what the next tap will do: unfavorite when the store is already
     * favorited, favorite otherwise.
     */
    private fun setFavoriteButtonAccessibilityAction(isFavoritedStore: Boolean) {
        val accessibilityTextRes = when {
            isFavoritedStore -> R.string.store_locator_favorite_button_unfavorite_action
            else -> R.string.store_locator_favorite_button_favorite_action
        }
        binding.favoriteButton.setClickActionAccessibilityText(accessibilityTextRes)
    }
}
