/*
 * Function object that forwards each checkout warning message to the activity's
 * checkoutWarningMessageObserver.
 */
package co.belvirex.app.productdetails.modules.details

internal class ProductDetailsActivityRegisterObserversClosure1x11(private val activity: ProductDetailsActivity) : (String) -> Unit {
    override fun invoke(message: String) = activity.checkoutWarningMessageObserver(message)
}
