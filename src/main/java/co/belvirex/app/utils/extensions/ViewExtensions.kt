package co.belvirex.app.utils.extensions

import android.app.ActivityOptions
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commonui.enums.AddressableActivities
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/** The product image shape of the app: width to height. */
const val PRODUCT_IMAGE_ASPECT_RATIO = "3:4"

private val themeV2Colors: ThemeV2Colors
    get() = BelvirexBaseApplication.getInstance().themesComponent.themeV2Colors

/** Gives this product image card the app's product image shape (its height follows its width). */
fun CardView.applyThemedProductImageAspectRatio() {
    (layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
        params.dimensionRatio = PRODUCT_IMAGE_ASPECT_RATIO
        layoutParams = params
    }
}

/** Colours the toolbar's background with the theme's page colour. */
fun Toolbar.updateBackgroundColor() {
    setBackgroundColor(themeV2Colors.pageColor(context))
}

/** Colours the toolbar's title, navigation icon, overflow icon and menu icons with the theme's icon and text colours. */
fun Toolbar.updateToolbarItemsColor() {
    val iconColor = themeV2Colors.iconsPrimaryColor(context)
    setTitleTextColor(themeV2Colors.primaryTextColor(context))
    setSubtitleTextColor(themeV2Colors.secondaryTextColor(context))
    navigationIcon?.let { icon ->
        navigationIcon = DrawableCompat.wrap(icon.mutate()).also { DrawableCompat.setTint(it, iconColor) }
    }
    overflowIcon?.let { icon ->
        overflowIcon = DrawableCompat.wrap(icon.mutate()).also { DrawableCompat.setTint(it, iconColor) }
    }
    for (index in 0 until menu.size()) {
        menu.getItem(index).icon?.let { icon ->
            menu.getItem(index).icon = DrawableCompat.wrap(icon.mutate()).also { DrawableCompat.setTint(it, iconColor) }
        }
    }
}

/**
 * Shows a discounted price: "[prefix][price]" in this view in the theme's sale colour, and the
 * [compareAtPrice] it is reduced from, struck through, in [compareAtTextView].
 */
fun TextView.setComparePrice(price: String, compareAtPrice: String, prefix: String, compareAtTextView: TextView) {
    text = "$prefix$price"
    setTextColor(themeV2Colors.salePriceColor(context))
    compareAtTextView.text = compareAtPrice
    compareAtTextView.setTextColor(themeV2Colors.secondaryTextColor(context))
    compareAtTextView.paintFlags = compareAtTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    compareAtTextView.visibility = if (compareAtPrice.isBlank()) View.GONE else View.VISIBLE
}

/** Shows a store's pickup availability ("Usually ready in 2 hours"); hidden when the store offers none. */
fun TextView.setPickupAvailabilityText(pickupAvailability: String?) {
    text = pickupAvailability
    visibility = if (pickupAvailability.isNullOrBlank()) View.GONE else View.VISIBLE
}

/** Opens [addressableActivity] of this app with the activity's scene transition animation. */
fun Fragment.startActivityWithSceneTransitionAnimation(addressableActivity: AddressableActivities) {
    val activity = activity ?: return
    startActivity(
        addressableActivity.getIntentFor(activity.packageName),
        ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
    )
}
