/*
 * Function object that passes each ThemeV2Colors value, null included, straight to the activity's
 * themeV2ColorsObserver.
 */
package co.belvirex.app.productdetails.modules.details

import co.belvirex.commonui.extensions.themes.ThemeV2Colors

internal class ProductDetailsActivityRegisterObserversClosure1x13(private val activity: ProductDetailsActivity) : (ThemeV2Colors?) -> Unit {
    override fun invoke(themeV2Colors: ThemeV2Colors?) = activity.themeV2ColorsObserver(themeV2Colors)
}
