/*
 * Opens the screen for adding an address to a subscription and hands the subscription_id extra to
 * the view model once base setup has run.
 */
package co.belvirex.app.address.modules.subscription.create

import co.belvirex.app.address.modules.subscription.base.BaseSubscriptionAddressActivity
import android.os.Bundle
import co.belvirex.commonandroid.extensions.getViewModel

class CreateSubscriptionAddressActivity : BaseSubscriptionAddressActivity() {

    override val viewModel: CreateSubscriptionAddressViewModel by lazy(::getViewModel)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra, or one that is not an Int, becomes null.
        viewModel.setup(intent.getSerializableExtra("subscription_id") as? Int)
    }
}
