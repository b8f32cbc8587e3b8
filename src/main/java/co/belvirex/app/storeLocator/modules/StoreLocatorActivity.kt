/*
 * Hosts the store locator fragment in pickup-store selection mode under a themed toolbar and turns
 * its finish callback into an activity result. onCreate inflates the binding, sets it as content,
 * then configures the toolbar and places the fragment in the container. onFinish maps success to
 * RESULT_OK and anything else to RESULT_CANCELED, then closes the activity.
 */
package co.belvirex.app.storeLocator.modules

import android.app.Activity
import android.os.Bundle
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.storeLocator.R
import co.belvirex.app.storeLocator.databinding.ActivityStoreLocatorBinding
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.app.utils.listeners.StoreLocatorListener
import co.belvirex.commonandroid.extensions.setupToolbar
import co.belvirex.commondomain.enums.storelocator.StoreSelectionMode

internal class StoreLocatorActivity : BaseToolbarActivity(), StoreLocatorListener {

    /**
     * Assigned in onCreate before setupView runs; any read before that throws.
     */
    private lateinit var binding: ActivityStoreLocatorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStoreLocatorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupView()
    }

    private fun setupView() = with(binding) {
        val toolbar = binding.toolbar
        this@StoreLocatorActivity.setupToolbar(toolbar, R.string.find_store_screen_title)
        toolbar.updateBackgroundColor()
        toolbar.updateToolbarItemsColor()
        val fragment = StoreLocatorFragment.newInstance(StoreSelectionMode.SELECT_PICKUP_STORE)
        // replace leaves only this new fragment in the container, even if another was already
        // there.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    override fun onFinish(success: Boolean) {
        // The caller only learns success or cancellation; no result data is attached.
        val resultCode = if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED
        setResult(resultCode)
        finish()
    }

}
