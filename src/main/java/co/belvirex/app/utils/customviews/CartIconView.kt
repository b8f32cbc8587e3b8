/*
 * Draws a toolbar cart icon with a count badge and keeps the last count in one field. load colours
 * the icon and badge from the app's theme and then stores the count, while updateProductsCount
 * only stores it. Both end in showCount, which redraws the badge text, its visibility and the
 * spoken description from that field.
 */
package co.belvirex.app.utils.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.R
import co.belvirex.commonandroid.extensions.view.setVisible

/**
 * The cart icon of toolbars, with the number of items in the cart as a badge (hidden when the cart is empty).
 */
class CartIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val iconView: ImageView
    private val countView: TextView
    private var count = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.ui_view_cart_icon, this, true)
        iconView = ViewCompat.requireViewById(this, R.id.cartIcon)
        countView = ViewCompat.requireViewById(this, R.id.cartCount)
        isClickable = true
        isFocusable = true
        // Run once at start, so the badge is hidden and the description reads zero before any
        // count arrives.
        showCount()
    }

    /**
     * Themes the icon and shows [productsCount] items.
     */
    fun load(productsCount: Int) {
        // Without an application instance or theme colours, the layout's colours stay and only the
        // count changes.
        BelvirexBaseApplication.getInstance()?.themesComponent?.themeV2Colors?.let { colors ->
            ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(colors.iconsPrimaryColor(context)))
            countView.backgroundTintList = ColorStateList.valueOf(colors.brandPrimaryColor(context))
            countView.setTextColor(colors.buttonPrimaryTextColor(context))
        }
        updateProductsCount(productsCount)
    }

    /**
     * Shows [productsCount] items in the badge (99+ above 99).
     */
    fun updateProductsCount(productsCount: Int) {
        // A negative count is stored as 0, which hides the badge.
        count = productsCount.coerceAtLeast(0)
        showCount()
    }

    private fun showCount() {
        // For example, a count of 150 shows "99+" while the description below still says 150.
        countView.text = if (count > MAX_SHOWN_COUNT) "$MAX_SHOWN_COUNT+" else count.toString()
        countView.setVisible(count > 0)
        contentDescription = resources.getQuantityString(R.plurals.ui_cart_items_description, count, count)
    }

    private companion object {
        const val MAX_SHOWN_COUNT = 99
    }
}
