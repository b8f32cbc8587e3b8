/*
 * Connects the subscription address screen to its view model. After the base observers are set up,
 * it watches three streams: the toolbar title, the save button label and one-shot errors. The
 * title comes as a string resource and goes to setupToolbar. Each error is shown as a snackbar
 * using themeV2Colors.
 */
package co.belvirex.app.address.modules.subscription.base

import androidx.annotation.StringRes
import co.belvirex.app.address.modules.base.BaseAddressActivity
import co.belvirex.commonandroid.extensions.getViewModel
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.pokos.BelvirexError

abstract class BaseSubscriptionAddressActivity : BaseAddressActivity() {

    /**
     * This redeclares the view model with the subscription type, so the observers below can reach
     * its extra streams.
     */
    override val viewModel: BaseSubscriptionAddressViewModel by lazy(::getViewModel)

    override fun setupObservers() {
        super.setupObservers()

        with(viewModel) {
            setupObserver(toolbarTitleLiveData to ::toolbarTitleObserver)
            setupObserver(buttonTextLiveData to binding.saveAddressButton::setText)
            setupObserver(showBelvirexErrorLiveEvent to ::showErrorObserver)
        }
    }

    private fun toolbarTitleObserver(@StringRes titleRes: Int) {
        setupToolbar(titleRes = titleRes)
    }

    private fun showErrorObserver(error: BelvirexError) {
        showErrorSnackbar(error, themeV2Colors)
    }
}
