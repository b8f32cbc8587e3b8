package co.belvirex.app.cart.modules.cart

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.belvirex.app.cart.databinding.ActivityCartBinding
import com.belvirex.tracker.events.CartViewSource

/**
 * The cart as a screen of its own (intent action "<package>.CART_ACTIVITY"), for the screens that open the cart
 * (CartNavigator.openCartFromSource): a toolbar (the cart sets its title and menu) over a [CartFragment] made from
 * the intent's extras [CartFragment.CART_VIEW_SOURCE], [CartFragment.CART_VIEW_SOURCE_ID] and
 * [CartFragment.CART_VIEW_SOURCE_TITLE]. Closing the cart finishes the screen.
 */
class CartActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCartBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            val cartFragment = CartFragment.newInstance(
                intent.getSerializableExtra(CartFragment.CART_VIEW_SOURCE) as? CartViewSource,
                intent.getStringExtra(CartFragment.CART_VIEW_SOURCE_ID),
                intent.getStringExtra(CartFragment.CART_VIEW_SOURCE_TITLE),
            )
            supportFragmentManager.beginTransaction()
                .replace(binding.cartFragmentContainer.id, cartFragment)
                .commit()
        }
    }
}
