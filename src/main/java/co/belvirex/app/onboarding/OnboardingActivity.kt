/*
 * Shows an onboarding screen with a background image and three choices: log in, create an account,
 * or skip. In onCreate the binding is inflated first, then the view model's image URL is observed
 * and the button handlers are attached. Login and sign-up both open the authentication flow for a
 * result with request code 44. A RESULT_OK for that code, or tapping skip, opens the main activity
 * and finishes this one.
 */
package co.belvirex.app.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.onboarding.databinding.ActivityOnboardingBinding
import co.belvirex.app.utils.extensions.setUrlWithListener
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonui.enums.AddressableActivities
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import com.belvirex.tracker.events.AccountCreateSource

class OnboardingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityOnboardingBinding

    /**
     * Lazy, so the provider is only queried on first use, after the activity exists.
     */
    private val viewModel: OnboardingViewModel by lazy {
        ViewModelProvider(this)[OnboardingViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must follow the binding assignment, since loadBgImg writes to binding when a URL
        // arrives.
        setupObservers()
        setupView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed login leaves the user on this screen.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            // Matches the request code passed in startLogin; other codes are ignored.
            44 -> startMain()
        }
    }

    private fun setupObservers() {
        setupObserver(viewModel.bgImgUrlLiveData to ::loadBgImg)
    }

    private fun loadBgImg(url: String?) {
        // Shown before every load and hidden only from the onSuccess callback.
        binding.progressIndicator.visible()
        binding.imageView.setUrlWithListener(
            url = url,
            onError = null,
            onSuccess = {
                binding.progressIndicator.gone()
            }
        )
    }

    private fun setupView() {
        binding.progressIndicator.applyIndeterminateTheme(BelvirexBaseApplication.instance.themesComponent.themeV2Colors)
        binding.loginButton.setSafeOnClickListener { startLogin() }
        binding.createAccountButton.setSafeOnClickListener { startLogin(isSignUp = true) }
        binding.skipLabel.setSafeOnClickListener { startMain() }
    }

    private fun startLogin(isSignUp: Boolean = false) {
        UserAuthenticationNavigator.openLoginForResult(
            activity = this,
            requestCode = 44,
            accountCreateSource = AccountCreateSource.onboarding,
            isSignUp = isSignUp
        )
    }

    private fun startMain() {
        val mainIntent = AddressableActivities.MAIN_ACTIVITY.getIntentFor(packageName).apply {
            // Forwards this activity's launch extras to the main activity.
            putExtras(intent)
            // Reuses a main activity already on the stack and clears anything above it.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        startActivity(mainIntent)
        // Removes onboarding so back does not return to it.
        finish()
    }
}
