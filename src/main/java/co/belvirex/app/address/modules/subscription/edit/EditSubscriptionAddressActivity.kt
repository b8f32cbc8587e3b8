/*
 * Opens the subscription address screen in edit mode, passing the address id from the launching
 * intent to a lazily created view model that loads that address.
 */
package co.belvirex.app.address.modules.subscription.edit

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.address.modules.subscription.base.BaseSubscriptionAddressActivity

class EditSubscriptionAddressActivity : BaseSubscriptionAddressActivity() {

    private val lazyViewModel = lazy {
        ViewModelProvider(this).get(EditSubscriptionAddressViewModel::class.java)
    }

    override val viewModel: EditSubscriptionAddressViewModel by lazyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra, or one that is not a String, arrives here as null.
        viewModel.setup(intent.getSerializableExtra("address_id") as? String)
    }
}
