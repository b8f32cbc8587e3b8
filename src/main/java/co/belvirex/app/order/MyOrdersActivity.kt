/*
 * Shows a standalone orders screen: it inflates its view binding, installs it as content, then
 * sets the toolbar title to the order title string.
 */
package co.belvirex.app.order

import android.os.Bundle
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.order.databinding.ActivityMyOrdersBinding
import co.belvirex.commonandroid.extensions.setupToolbar

class MyOrdersActivity : BaseToolbarActivity() {

    private lateinit var binding: ActivityMyOrdersBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMyOrdersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupView()
    }

    /**
     * Runs only after onCreate has assigned binding, because it reads binding.toolbar.
     */
    private fun setupView() {
        setupToolbar(binding.toolbar, R.string.ordertitle)
    }
}
