package co.belvirex.app.account.modules.userauthentication

import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.BelvirexBaseApplication

// Supplies the account feature's view model factory for the activity-scoped account view model
internal object UserAuthenticationFragmentViewModelClosure3 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        BelvirexBaseApplication.getInstance().accountFeature.viewModelFactory
}
