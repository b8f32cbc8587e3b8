/*
 * Screen for editing the shipping address, built on the shared address activity that supplies the
 * binding, toolbar, theme colors and field focus setup. It listens to its view model's update
 * event. When the save ends, it returns RESULT_OK and closes. When the event carries true, it
 * first shows a confirmation dialog, and the result and finish happen only from that dialog's OK
 * button.
 */
package co.belvirex.app.address.modules.shipping

import android.app.Activity
import android.os.Bundle
import co.belvirex.app.R
import co.belvirex.app.address.modules.base.BaseAddressActivity
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.commonandroid.extensions.getViewModel
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonui.extensions.activity.hideKeyboard

class ShippingAddressActivity : BaseAddressActivity() {

    /**
     * Lazy, so the view model is looked up on first use after the activity exists rather than at
     * construction.
     */
    override val viewModel by lazy { getViewModel<ShippingAddressViewModel>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupView()
        setupShippingAddressObservers()
    }

    override fun setupAddressFieldsFocus() {
        super.setupAddressFieldsFocus()

        // Adds to the base focus setup: the zip code field's editor action hides the keyboard and
        // clears the field's focus.
        binding.zipCodeShippingField.setOnEditorActionListener {
            this.hideKeyboard()
            binding.zipCodeShippingField.clearInputFocus()
        }
    }

    private fun setupView() {
        setupToolbar(R.string.shipping_address_title)
    }

    private fun setupShippingAddressObservers() {
        viewModel.apply {
            setupObserver(
                shippingAddressUpdateSuccessfulLiveEvent to
                        ::shippingAddressUpdateSuccessfulObserver
            )
        }
    }

    private fun shippingAddressUpdateSuccessfulObserver(showConfirmationDialog: Boolean) {
        if(showConfirmationDialog) {
            DialogHelper.showConfirmationDialog(
                this,
                getString(R.string.shipping_address_confirmation_dialog_title),
                themeV2Colors,
                getString(android.R.string.ok),
                null,
                getString(R.string.shipping_address_confirmation_dialog_description),
                false,
                positiveButtonActionListener = {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            )
        } else {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
