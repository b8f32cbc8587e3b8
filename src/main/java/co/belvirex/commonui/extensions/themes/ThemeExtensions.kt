package co.belvirex.commonui.extensions.themes

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RatingBar
import androidx.cardview.widget.CardView
import androidx.core.widget.ImageViewCompat
import co.belvirex.commonandroid.helpers.DimensionHelper
import co.belvirex.commonui.R
import co.belvirex.commonui.customviews.FavoriteButton
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/**
 * A filled button in the theme's primary button colours.
 */
fun Button.applyPrimaryTheme(themeV2Colors: ThemeV2Colors) {
    val fill = themeV2Colors.buttonPrimaryFillColor(context)
    val disabled = themeV2Colors.disabledColor(context)
    backgroundTintList = ColorStateList(
        arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
        intArrayOf(disabled, fill)
    )
    setTextColor(themeV2Colors.buttonPrimaryTextColor(context))
    if (this is MaterialButton) {
        strokeColor = ColorStateList.valueOf(themeV2Colors.buttonPrimaryOutlineColor(context))
        iconTint = ColorStateList.valueOf(themeV2Colors.buttonPrimaryTextColor(context))
    }
}

/**
 * An outlined button in the theme's secondary button colours.
 */
fun Button.applySecondaryTheme(themeV2Colors: ThemeV2Colors) {
    backgroundTintList = ColorStateList.valueOf(themeV2Colors.buttonSecondaryFillColor(context))
    setTextColor(themeV2Colors.buttonSecondaryTextColor(context))
    if (this is MaterialButton) {
        strokeColor = ColorStateList.valueOf(themeV2Colors.buttonSecondaryOutlineColor(context))
        strokeWidth = resources.getDimensionPixelSize(R.dimen.ui_button_stroke_width)
        iconTint = ColorStateList.valueOf(themeV2Colors.buttonSecondaryTextColor(context))
    }
}

/**
 * An indeterminate progress indicator in the brand colour.
 */
fun ProgressBar.applyIndeterminateTheme(themeV2Colors: ThemeV2Colors) {
    indeterminateTintList = ColorStateList.valueOf(themeV2Colors.brandPrimaryColor(context))
    indeterminateTintMode = PorterDuff.Mode.SRC_IN
}

/**
 * A text field on the theme's input background with its text and hint colours.
 */
fun EditText.applyEditTextTheme(themeV2Colors: ThemeV2Colors) {
    setTextColor(themeV2Colors.primaryTextColor(context))
    setHintTextColor(themeV2Colors.secondaryTextColor(context))
    val radius = resources.getDimension(R.dimen.ui_corner_radius)
    background = GradientDrawable().apply {
        cornerRadius = radius
        setColor(themeV2Colors.inputBackgroundColor(context))
        setStroke(
            resources.getDimensionPixelSize(R.dimen.ui_divider_height),
            themeV2Colors.dividingLinesColor(context)
        )
    }
}

/**
 * A card raised by the theme's shadow elevation (flat when the theme has shadows off).
 */
fun CardView.applyElevationTheme(themeV2Colors: ThemeV2Colors) {
    cardElevation = DimensionHelper.convertDpToPixel(themeV2Colors.shadowsElevationDpIfEnabled(context), context)
}

/**
 * A card on the theme's modal background, outlined with the dividing-lines colour.
 */
fun CardView.applyModalTheme(themeV2Colors: ThemeV2Colors) {
    setCardBackgroundColor(themeV2Colors.modalBackgroundColor(context))
    if (this is MaterialCardView) {
        strokeColor = themeV2Colors.dividingLinesColor(context)
    }
    applyElevationTheme(themeV2Colors)
}

/**
 * A close (X) icon in the theme's secondary icon colour.
 */
fun ImageView.applyCloseIconTheme(themeV2Colors: ThemeV2Colors) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(themeV2Colors.iconsSecondaryColor(context)))
}

/**
 * List dividers in the theme's dividing-lines colour.
 */
fun ListView.applyDividerTheme(themeV2Colors: ThemeV2Colors) {
    val height = dividerHeight.takeIf { it > 0 } ?: resources.getDimensionPixelSize(R.dimen.ui_divider_height)
    divider = ColorDrawable(themeV2Colors.dividingLinesColor(context))
    dividerHeight = height
}

/**
 * Rating stars in the brand colour over the dividing-lines colour.
 */
fun RatingBar.applyRatingBarTheme(themeV2Colors: ThemeV2Colors) {
    progressTintList = ColorStateList.valueOf(themeV2Colors.brandPrimaryColor(context))
    secondaryProgressTintList = ColorStateList.valueOf(themeV2Colors.brandPrimaryColor(context))
    progressBackgroundTintList = ColorStateList.valueOf(themeV2Colors.dividingLinesColor(context))
}

/**
 * The favourite (heart) button in the theme's favourites colour when checked and icon colour otherwise.
 */
fun FavoriteButton.applyFavoritesTheme(themeV2Colors: ThemeV2Colors) {
    setColors(
        checkedColor = themeV2Colors.favoritesColor(context),
        uncheckedColor = themeV2Colors.iconsPrimaryColor(context)
    )
}
