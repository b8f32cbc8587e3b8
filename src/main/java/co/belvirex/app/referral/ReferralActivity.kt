/*
 * Hosts the referral screen: it inflates the layout, ties the toolbar to the navigation graph in
 * referral_nav_host, and shows a progress bar while the view model reports loading. onCreate sets
 * the binding before setupObservers and configureReferralNavigation run, because both read it.
 * navController is assigned only in configureReferralNavigation, so onSupportNavigateUp relies on
 * onCreate having finished. An OK result for request code 44 makes the shared view model fetch the
 * offer again.
 */
package co.belvirex.app.referral

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.referral.databinding.ActivityReferralBinding
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.commonandroid.extensions.navigation.navigateUpOrFinish
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme

class ReferralActivity : BaseToolbarActivity() {

    /**
     * Created lazily on first access, which is setupObservers during onCreate.
     */
    private val viewModel: ReferralViewModel by lazy { createViewModel() }
    private lateinit var binding: ActivityReferralBinding
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReferralBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupObservers()
        configureReferralNavigation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both conditions must hold. Any other request code, or a cancelled result, leaves the
        // current offer in place. The refetch passes no email and no callback, so the new offer
        // arrives only through the view model's LiveData.
        if (resultCode == Activity.RESULT_OK && requestCode == 44) {
            viewModel.fetchReferralOffer()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // If navigateUpOrFinish returns false, the base class's up handling gets the last word.
        return navController.navigateUpOrFinish(this) || super.onSupportNavigateUp()
    }

    private fun setupObservers() = with(viewModel) {
        // Pairs the loading stream with loadingObserver, which writes to the binding, so the
        // binding must already be inflated.
        setupObserver(loadingLiveData to ::loadingObserver)
    }

    private fun loadingObserver(isVisible: Boolean) {
        binding.referralProgressbar.setVisible(isVisible)
    }

    private fun configureReferralNavigation() {
        val navHost =
            supportFragmentManager.findFragmentById(R.id.referral_nav_host) as NavHostFragment
        navController = navHost.navController

        // With no top-level destinations, the toolbar shows an Up arrow even on the graph's start
        // destination. Pressing it there has no destination to go back to, so the fallback
        // listener finishes the activity and returns true to mark the event handled.
        val appBarConfiguration = AppBarConfiguration
            .Builder(emptySet<Int>())
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                finish()
                true
            }
            .build()

        binding.referralProgressbar.applyIndeterminateTheme(themeV2Colors)

        binding.apply {
            // Uses the "title" extra only when it is a String. A missing extra or one of another
            // type falls back to the default referral title.
            toolbar.title =
                intent.getSerializableExtra("title") as? String
                    ?: getString(R.string.referrals_default_toolbar_title)
            toolbar.setupWithNavController(navController, appBarConfiguration)
            toolbar.updateBackgroundColor()
            toolbar.updateToolbarItemsColor()
        }
    }
}
