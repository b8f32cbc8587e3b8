package co.belvirex.app.account.modules.userauthentication

import androidx.fragment.app.Fragment

// Supplies the fragment itself as the view model store owner
class UserAuthenticationFragmentOnCreateViewInvokeInlinedViewModelsDefaultClosure1x1x1x6(
    private val fragment: Fragment
) : () -> Fragment {
    /**
     * Returns the same instance on every call and holds no other state.
     */
    override fun invoke(): Fragment = fragment
}
