/*
 * Hosts the login or sign-up flow in a single container, using either a web-bridge page or the
 * native authentication fragment. onCreate reads the launch extras, registers the view-model
 * observer and then builds the toolbar and the fragment. When the AccountViewModel reports a
 * loaded user, the activity returns RESULT_OK with the access token added to its launching intent,
 * then closes. The hosted flow can also change the toolbar title through the AccountListener
 * callbacks.
 */
package co.belvirex.app.account.modules.userauthentication

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.account.R
import co.belvirex.app.account.databinding.ActivityUserAuthenticationBinding
import co.belvirex.app.account.modules.AccountViewModel
import co.belvirex.app.models.settings.integrations.auth.NewCustomerAccountHelper
import co.belvirex.app.modules.base.BaseActivity
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.app.utils.listeners.AccountListener
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupToolbar
import co.belvirex.commondomain.sealeds.UserLoadingState
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.belvirex.tracker.events.AccountCreateSource

class UserAuthenticationActivity : BaseActivity(), AccountListener {
    /**
     * The view model is built with the factory exposed by the application's account feature, not
     * the default factory.
     */
    private val viewModel: AccountViewModel by viewModels { BelvirexBaseApplication.getInstance().accountFeature.viewModelFactory }
    private lateinit var binding: ActivityUserAuthenticationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserAuthenticationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Preparing data
        val source = intent?.getSerializableExtra("source") as? AccountCreateSource
        // From API 33 the typed getParcelableExtra is used. Older versions use the deprecated
        // untyped call with a safe cast. Either way, a missing extra or one of the wrong type
        // gives null.
        val sourceProduct = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("product_analytics_model", ProductAnalyticsModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getParcelableExtra<Parcelable>("product_analytics_model") as? ProductAnalyticsModel
        }
        // A null intent or a missing extra both give false, so the screen opens in login mode by
        // default.
        val isSignUp = intent?.getBooleanExtra("isSignUp", false).orFalse()

        setupObservers()
        setupView(source, sourceProduct, isSignUp)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home (Up) item closes the screen, but true is returned for every item, so no
        // item is passed on for further handling.
        if (item.itemId == android.R.id.home) {
            finish()
        }

       return true
    }

    override fun onShowDeleteAccount() {
    }

    override fun onShowLogin() {
        binding.toolbar.title = getString(R.string.text_login)
    }

    override fun onShowSignUp() {
        binding.toolbar.title = getString(R.string.text_signup)
    }

    override fun onShowMyAccount() {

    }

    private fun setupObservers() {
        setupObserver(
            viewModel.userLoadingStateLiveData to ::userLoadingStateObserver,
        )
    }

    private fun setupView(source: AccountCreateSource?, sourceProduct: ProductAnalyticsModel?, isSignUp: Boolean) {
        // The starting title comes from the sign-up flag. onShowLogin or onShowSignUp can later
        // replace it with another string.
        val title = if (isSignUp) {
            R.string.text_create_account
        } else {
            R.string.text_login
        }

        setupToolbar(binding.toolbar, title)
        binding.toolbar.updateToolbarItemsColor()
        binding.toolbar.updateBackgroundColor()


        val newCustomerAccountUrl = viewModel.newCustomerAccountUrl()

        // The web-bridge page is used only when the helper enables the new customer account and
        // the view model gives a non-null URL. Otherwise the native fragment gets the source, the
        // product and the sign-up flag.
        val fragment =
            if (NewCustomerAccountHelper.getInstance().shouldUseNewCustomerAccount() && newCustomerAccountUrl != null) {
                BelvirexBaseApplication.getInstance().webBridgePagesFeature
                    .createWebBridgePageFragment(newCustomerAccountUrl)
            } else {
                UserAuthenticationFragment.newInstance(source, sourceProduct, isSignUp)
            }

        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    fun userLoadingStateObserver(userLoadingState: UserLoadingState) {
        when (userLoadingState) {
            is UserLoadingState.Loaded -> {
                // The token is null when the customer has no tokens; the caller reads it under
                // USER_ACCESS_TOKEN_KEY. All other loading states are ignored.
                setResult(RESULT_OK, intent.putExtra(UserAuthenticationNavigator.USER_ACCESS_TOKEN_KEY, userLoadingState.customer.userTokens?.accessToken))
                finish()
            }
            else -> Unit
        }
    }
}
