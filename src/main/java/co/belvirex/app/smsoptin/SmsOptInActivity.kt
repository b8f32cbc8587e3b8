/*
 * Hosts the SMS opt-in navigation graph in a toolbar activity and shows an indeterminate progress
 * bar while the view model reports loading. onCreate inflates the layout, takes the controller
 * from the nav host fragment, themes the progress bar and only then subscribes to loading state.
 * Up navigation goes through that same controller.
 */
package co.belvirex.app.smsoptin

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.smsoptin.databinding.ActivitySmsoptinBinding
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.navigation.navigateUpOrFinish
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme

class SmsOptInActivity : BaseToolbarActivity() {

    // region Fields
    private lateinit var binding: ActivitySmsoptinBinding
    private lateinit var navController: NavController
    /**
     * Created lazily on first access, which is setupObservers in onCreate; ViewModelProvider keeps
     * the same instance across configuration changes, so its init-time load is not repeated on
     * rotation.
     */
    private val viewModel: SmsOptInViewModel by lazy {
        ViewModelProvider(this).get(
            SmsOptInViewModel::class.java
        )
    }
    // endregion

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySmsoptinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The cast assumes the smsoptin_nav_host container holds a NavHostFragment; navController
        // must be set here before onSupportNavigateUp can use it.
        navController = (supportFragmentManager.findFragmentById(R.id.smsoptin_nav_host) as androidx.navigation.fragment.NavHostFragment).navController

        binding.smsoptinProgressbar.applyIndeterminateTheme(getThemeV2Colors())

        // Subscribing after binding is assigned matters, because loadingObserver touches
        // binding.smsoptinProgressbar.
        setupObservers()
    }
    // endregion

    // region Overrides
    override fun onSupportNavigateUp(): Boolean {
        // Falls back to the toolbar base behaviour only when navigateUpOrFinish returns false.
        return navController
                .navigateUpOrFinish(this) || super.onSupportNavigateUp()
    }
    // endregion

    // region Observers

    private fun setupObservers() {
        setupObserver(
            viewModel.loadingLiveData to ::loadingObserver
        )
    }

    private fun loadingObserver(isLoading: Boolean) = with(binding.smsoptinProgressbar) {
        setVisible(isLoading)
    }

    // endregion
}
