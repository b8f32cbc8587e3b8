/*
 * Builds the content shown inside a Google Maps marker popup, reusing one inflated view for every
 * marker. The marker title becomes the store name, and the snippet is parsed as JSON into
 * InfoWindowData to get the address and the favorite state. showFavorite decides which control the
 * popup shows: the favorite toggle when true, the pickup button when false.
 */
package co.belvirex.app.storeLocator.utils.adapters

import android.view.LayoutInflater
import android.view.View
import co.belvirex.app.storeLocator.R
import co.belvirex.app.storeLocator.databinding.ItemMapInfoWindowBinding
import co.belvirex.app.storeLocator.models.InfoWindowData
import co.belvirex.commonandroid.extensions.view.invisible
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.extensions.themes.applyFavoritesTheme
import co.belvirex.commonui.utils.DrawableHelpers
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.gson.Gson

class MapInfoWindowAdapter(
    layoutInflater: LayoutInflater,
    private val showFavorite: Boolean,
    private val themeV2Colors: ThemeV2Colors
) : GoogleMap.InfoWindowAdapter {

    /**
     * Inflated once with no parent and rebound on each call, so every popup returns this same root
     * view.
     */
    private var binding = ItemMapInfoWindowBinding.bind(layoutInflater.inflate(R.layout.item_map_info_window, null))

    override fun getInfoContents(marker: Marker): View {
        val context = binding.root.context
        // Hydrates custom window
        val infoWindowData = Gson().fromJson(marker.snippet, InfoWindowData::class.java)

        binding.name.text = marker.title
        binding.name.setTextColor(themeV2Colors.primaryTextColor(context))

        // Gson returns null for a null or empty snippet, so the safe calls leave the address empty
        // rather than throwing.
        binding.address.text = infoWindowData?.address
        binding.address.setTextColor(themeV2Colors.secondaryTextColor(context))

        binding.pickUpButton.background = DrawableHelpers.createBorderedDrawable(
            context,
            fillColor = themeV2Colors.buttonPrimaryFillColor(context),
            outlineColor = themeV2Colors.buttonPrimaryOutlineColor(context)
        )
        binding.pickUpButton.setTextColor(themeV2Colors.buttonPrimaryTextColor(context))
        binding.pickUpButton.setVisible(!showFavorite)

        binding.favoriteButton.apply {
            applyFavoritesTheme(themeV2Colors)
            if (showFavorite) {
                visible()
            } else {
                invisible()
            }
            // The favorite state comes from the snippet JSON and falls back to unchecked when
            // there is no parsed data.
            isChecked = infoWindowData?.isFavorited ?: false
        }

        return binding.root
    }

    /**
     * Returning null keeps the default popup frame, so Maps calls getInfoContents for the inner
     * view instead.
     */
    override fun getInfoWindow(marker: Marker): View? = null
}
