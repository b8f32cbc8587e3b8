package co.belvirex.app.productdetails.modules.details

import android.view.View

import co.belvirex.commonandroid.extensions.view.isVisible

/**
 * Bound reference to the isVisible extension property of a view.
 */
internal class ProductDetailsActivityRegisterObserversClosure1x2(private val view: View) {
    fun get(): Boolean = view.isVisible

    /**
     * Writes straight to the view, so get always returns the view's current visibility.
     */
    fun set(value: Boolean) {
        view.isVisible = value
    }
}
