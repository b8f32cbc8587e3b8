/*
 * Draws a toolbar rewards action from its layout: an icon, a balance number and a highlight dot.
 * Theme colours are applied once in init when the app's theme is available. init then shows a
 * balance of 0 with the dot hidden, and setBalance and setShowingHighlight later change each part
 * independently.
 */
package co.belvirex.app.utils.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.R
import co.belvirex.commonandroid.extensions.view.setVisible

/**
 * The toolbar action showing the shopper's rewards (loyalty points) balance, with a dot when there is news.
 */
class RewardsBalanceActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val iconView: ImageView
    private val balanceView: TextView
    private val highlightView: View

    init {
        LayoutInflater.from(context).inflate(R.layout.ui_view_rewards_balance, this, true)
        iconView = ViewCompat.requireViewById(this, R.id.rewardsIcon)
        balanceView = ViewCompat.requireViewById(this, R.id.rewardsBalance)
        highlightView = ViewCompat.requireViewById(this, R.id.rewardsHighlight)
        isClickable = true
        isFocusable = true
        BelvirexBaseApplication.getInstance()?.themesComponent?.themeV2Colors?.let { colors ->
            ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(colors.iconsPrimaryColor(context)))
            balanceView.setTextColor(colors.primaryTextColor(context))
            highlightView.backgroundTintList = ColorStateList.valueOf(colors.brandPrimaryColor(context))
        }
        // Sets the starting text and description, so the view reads 0 before any balance is given.
        setBalance(0)
        setShowingHighlight(false)
    }

    /**
     * The balance is shown exactly as given, with no cap. It also selects the plural form of the
     * spoken description, so the wording follows the number.
     */
    fun setBalance(balance: Int) {
        balanceView.text = balance.toString()
        contentDescription = resources.getQuantityString(R.plurals.ui_rewards_balance_description, balance, balance)
    }

    fun setShowingHighlight(isShowing: Boolean) {
        highlightView.setVisible(isShowing)
    }
}
