package co.belvirex.app.cart.modules.cart

import android.view.View

// Click on the cart's rewards balance: opens the store's loyalty rewards
internal class CartFragmentSetupRewardsViewClosure1x1x1(private val fragment: CartFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.onRewardsClicked(fragment.requireContext())
    }
}
