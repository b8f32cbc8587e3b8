/*
 * Writes each Boolean it receives into the bound mutable property, so the property holds the
 * latest value passed in.
 */
package co.belvirex.app.search.modules.productsList

import kotlin.reflect.KMutableProperty0

internal class ProductsListActivityRegisterObserversClosure1x6(private val receiver: KMutableProperty0<Boolean>) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) = receiver.set(isVisible)
}
