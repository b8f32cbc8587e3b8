package co.belvirex.commonandroid.extensions

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The activity-scoped ViewModel of type [VM], created with its no-argument constructor on first use.
 */
inline fun <reified VM : ViewModel> AppCompatActivity.getViewModel(): VM =
    ViewModelProvider(this)[VM::class.java]

/**
 * The ViewModel of type [VM] scoped to this fragment, created with its no-argument constructor on first use.
 */
inline fun <reified VM : ViewModel> Fragment.getViewModel(): VM =
    ViewModelProvider(this)[VM::class.java]

/**
 * Makes [toolbar] the support action bar with an up button, titled with [titleRes] when given.
 */
fun AppCompatActivity.setupToolbar(toolbar: Toolbar, @StringRes titleRes: Int? = null) {
    setupToolbar(toolbar, titleRes?.let { getString(it) })
}

/**
 * Makes [toolbar] the support action bar with an up button, titled with [title] when given.
 */
fun AppCompatActivity.setupToolbar(toolbar: Toolbar, title: String?) {
    title?.let { toolbar.title = it }
    setSupportActionBar(toolbar)
    supportActionBar?.apply {
        setDisplayHomeAsUpEnabled(true)
        setDisplayShowHomeEnabled(true)
        title?.let { setTitle(it) }
    }
}

/**
 * Makes [toolbar] the support action bar of [activity], titled with [titleRes].
 */
fun setupToolbar(activity: AppCompatActivity, toolbar: Toolbar, @StringRes titleRes: Int) {
    activity.setupToolbar(toolbar, titleRes)
}

/**
 * Hides the title of the support action bar.
 */
fun AppCompatActivity.hideToolbarTitle() {
    supportActionBar?.setDisplayShowTitleEnabled(false)
}
