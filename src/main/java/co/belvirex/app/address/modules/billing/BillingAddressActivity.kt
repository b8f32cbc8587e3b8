/*
 * Specializes BaseAddressActivity for the billing address by supplying a BillingAddressViewModel
 * through a lazy ViewModelProvider lookup. After the base onCreate it sets the toolbar title and
 * configures the billing checkbox row. The row is shown according to the view model's
 * shouldShowCheckbox. Tapping it ticks the checkbox and calls the view model's
 * makeBillingSameAsShipping. The checkbox tint and the shipping method text color are taken from
 * themeV2Colors.
 */
package co.belvirex.app.address.modules.billing

import android.content.res.ColorStateList
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import co.belvirex.app.address.R
import co.belvirex.app.address.modules.base.BaseAddressActivity
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible

class BillingAddressActivity: BaseAddressActivity() {

    /*************************************************************************************************
     * IMPLEMENTED ABSTRACT FIELDS
     ************************************************************************************************/

    override val viewModel: BillingAddressViewModel by lazy {
        // Resolved on first access; a ViewModelProvider scoped to this activity returns the same
        // instance across configuration changes.
        ViewModelProvider(this).get(BillingAddressViewModel::class.java)
    }

    /*************************************************************************************************
     * LIFECYCLE FUNCTIONS
     ************************************************************************************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ordered after super.onCreate so the base class setup runs before the billing-specific
        // views are touched.
        setupView()
    }

    /*************************************************************************************************
     * PRIVATE FUNCTIONS
     ************************************************************************************************/

    private fun setupView() {
        setupToolbar(R.string.title_activity_billing_address)

        binding.apply {
            // Visibility follows shouldShowCheckbox, so when it is false the row and its click
            // handler are hidden.
            billingCheckboxLayout.setVisible(viewModel.shouldShowCheckbox)

            billingCheckboxLayout.setSafeOnClickListener {
                // The tap lands on the surrounding layout, so the checkbox is set here; it is set
                // to true rather than toggled, so repeated taps leave it checked.
                shippingCheckbox.isChecked = true
                viewModel.makeBillingSameAsShipping()
            }

            shippingCheckbox.buttonTintList = ColorStateList.valueOf(themeV2Colors.buttonPrimaryFillColor(this@BillingAddressActivity))
            shippingMethod.setTextColor(themeV2Colors.primaryTextColor(this@BillingAddressActivity))
        }
    }
}
