package co.belvirex.app.cart.modules.cart

import android.view.View
import co.belvirex.app.utils.customviews.RewardsBalanceActionView

// doOnLayout of the rewards action view: once it is laid out, it gets its click listener (and stops listening)
internal class CartFragmentSetupRewardsViewLambdaInlinedDoOnLayoutClosure15x1(
    private val actionView: RewardsBalanceActionView,
    private val fragment: CartFragment
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
        actionView.setOnClickListener(CartFragmentSetupRewardsViewClosure1x1x1(fragment))
    }
}
