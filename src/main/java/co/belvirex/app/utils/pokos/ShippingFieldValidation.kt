package co.belvirex.app.utils.pokos

import androidx.annotation.StringRes

/** Result of validating a shipping field (e.g. whether the store ships to a country). */
sealed class ShippingFieldValidation {

    object Valid : ShippingFieldValidation()

    data class Invalid(@StringRes val errorMessageRes: Int) : ShippingFieldValidation()
}
