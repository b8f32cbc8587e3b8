/*
 * Inflates a fixed layout holding an icon and a text, keeps both views and lets callers set the
 * text and recolour both from a theme. Nothing is recoloured until applyTheme runs, so until then
 * the layout's own colours show.
 */
package co.belvirex.commonui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import androidx.core.view.ViewCompat
import co.belvirex.commonui.R
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * A line telling that the product can be bought as a subscription: a repeat icon and a text.
 */
class SubscriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconView: ImageView
    private val textView: TextView

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.ui_view_subscription, this, true)
        iconView = ViewCompat.requireViewById(this, R.id.subscriptionIcon)
        textView = ViewCompat.requireViewById(this, R.id.subscriptionText)
    }

    fun setText(text: String) {
        textView.text = text
    }

    fun applyTheme(themeV2Colors: ThemeV2Colors) {
        // The icon gets the theme's subscriptions colour as one tint for every state, and the text
        // gets the primary text colour.
        ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(themeV2Colors.subscriptionsColor(context)))
        textView.setTextColor(themeV2Colors.primaryTextColor(context))
    }
}
