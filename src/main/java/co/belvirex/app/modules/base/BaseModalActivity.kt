package co.belvirex.app.modules.base

import android.content.res.ColorStateList
import androidx.appcompat.widget.Toolbar
import co.belvirex.app.R
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * A screen shown over another one (a form, a full-screen image, a scanner): its toolbar has a close icon that
 * closes it.
 */
abstract class BaseModalActivity : BaseActivity() {

    /**
     * Makes [toolbar] the action bar, with a close (×) icon as its home action, in the theme's colours.
     */
    fun setupModalToolbar(toolbar: Toolbar) {
        val colors: ThemeV2Colors = themeV2Colors
        toolbar.setBackgroundColor(colors.modalBackgroundColor(this))
        toolbar.setTitleTextColor(colors.primaryTextColor(this))
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(R.drawable.ui_ic_close)
        }
        toolbar.navigationIcon?.setTintList(ColorStateList.valueOf(colors.iconsPrimaryColor(this)))
        toolbar.setNavigationOnClickListener { onHomeClicked() }
    }
}
