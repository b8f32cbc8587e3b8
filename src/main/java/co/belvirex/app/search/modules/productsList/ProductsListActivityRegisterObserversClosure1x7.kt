/*
 * Exposes the wrapped View's visibility as a Boolean value property, with both reading and writing
 * going through the isVisible extension.
 */
package co.belvirex.app.search.modules.productsList

import android.view.View

import co.belvirex.commonandroid.extensions.view.isVisible

internal class ProductsListActivityRegisterObserversClosure1x7(private val receiver: View) {

    var value: Boolean
        get() = receiver.isVisible
        set(value) {
            receiver.isVisible = value
        }
}
