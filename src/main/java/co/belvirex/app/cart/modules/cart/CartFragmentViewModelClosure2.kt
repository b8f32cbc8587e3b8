package co.belvirex.app.cart.modules.cart

import androidx.lifecycle.ViewModelProvider

// Initializer of CartFragment.viewModel: the fragment's CartViewModel (shared with the cart's dialogs)
internal class CartFragmentViewModelClosure2(private val fragment: CartFragment) : () -> CartViewModel {
    override fun invoke(): CartViewModel =
        ViewModelProvider(fragment)[CartViewModel::class.java]
}
