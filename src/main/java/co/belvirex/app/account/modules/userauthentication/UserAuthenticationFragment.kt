/*
 * Hosts the user authentication screen as Compose content inside a view-binding fragment, backed
 * by an AccountViewModel scoped to the hosting activity. Arguments written by newInstance are read
 * in onViewCreated and handed to the view model, then the authentication URL is observed and
 * opened in a background web view. Forgot-password flows end either in a web view activity or in
 * an input dialog whose binding is held until the view is destroyed. Login and sign-up switches go
 * to the activity only when it implements AccountListener.
 */
package co.belvirex.app.account.modules.userauthentication

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.account.databinding.FragmentUserAuthenticationBinding
import co.belvirex.app.account.modules.AccountViewModel
import co.belvirex.app.account.modules.internalGraph
import co.belvirex.app.account.utils.poko.ForgotPasswordDialogData
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.utils.dataSources.themes.BelvirexColorPaletteMapper
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.app.utils.listeners.AccountListener
import co.belvirex.app.utils.navigation.BackgroundWebViewNavigator
import co.belvirex.app.utils.navigation.WebViewNavigator
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.edittext.hideKeyboard
import co.belvirex.commonui.databinding.DialogInputBinding
import co.belvirex.commonui.extensions.activity.hideKeyboard
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.belvirex.tracker.events.AccountCreateSource
import javax.inject.Inject

class UserAuthenticationFragment : BaseFragmentBinding<FragmentUserAuthenticationBinding>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Stays null when the attached context does not implement AccountListener, in which case
     * invokeAccountListener does nothing.
     */
    private var listener: AccountListener? = null
    /**
     * Kept so onPause can hide the dialog's keyboard, and cleared in onDestroyView so the fragment
     * does not keep the dialog's views past its own view.
     */
    private var inputDialogBinding: DialogInputBinding? = null

    // Shared with the hosting activity
    internal val viewModel: AccountViewModel by viewModels(
        ownerProducer = { activity as AppCompatActivity },
        factoryProducer = UserAuthenticationFragmentViewModelClosure3
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUserAuthenticationBinding.inflate(inflater, container, false)
        binding.userAuthComposeView.apply {
            // Ties disposal of the composition to the lifecycle of the view tree, so the Compose
            // content is torn down with the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BelvirexTheme(
                    colorPalette = BelvirexColorPaletteMapper.getBelvirexColorPalette(),
                    content = { UserAuthenticationFragmentOnCreateViewClosure1x1x1(this@UserAuthenticationFragment)() }
                )
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments reach the view model before the URL observer is registered.
        processArguments()
        setupObservers()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        listener = context as? AccountListener
        internalGraph().inject(this)
    }

    override fun onDestroyView() {
        activity?.hideKeyboard()
        inputDialogBinding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Re-enables touch on the activity window in case FLAG_NOT_TOUCHABLE was set; clearing a
        // flag that is not set has no effect.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun onPause() {
        super.onPause()
        dismissDialogKeyboard()
    }

    private fun processArguments() {
        // Null only when there are no arguments. A missing key reads as false, and orFalse below
        // turns null into false, so sign-up is off unless explicitly passed as true.
        val isSignUp = arguments?.getBoolean("isSignUp")
        // Tries the typed Serializable lookup on API 33 and later, or the deprecated untyped
        // lookup with a cast below that. If neither yields an AccountCreateSource, the value is
        // read as a constant name instead. An unknown name, or an absent string read as "", makes
        // valueOf throw IllegalArgumentException, and source becomes null.
        val source =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(
                    "source",
                    AccountCreateSource::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                arguments?.getSerializable("source") as? AccountCreateSource
            } ?: run {
                try {
                    AccountCreateSource.valueOf(arguments?.getString("source") ?: "")
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
        // Same version split as source but with no string fallback, so a missing or differently
        // typed value gives null.
        val sourceProduct =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(
                    "product_analytics_model",
                    ProductAnalyticsModel::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable<Parcelable>("product_analytics_model") as? ProductAnalyticsModel
            }

        viewModel.onUserAuthenticationCreated(
            isSignUp = isSignUp.orFalse(),
            source = source,
            sourceProduct = sourceProduct
        )
    }

    private fun setupObservers() {
        viewModel.run {
            // Observes authenticationUrlLiveData with this fragment as the lifecycle owner.
            setupObserver(
                fragment = this@UserAuthenticationFragment,
                authenticationUrlLiveData to UserAuthenticationFragmentSetupObserversClosure1x1(this@UserAuthenticationFragment)
            )
        }
    }

    internal fun showForgotPasswordWebView(url: String) {
        // With no activity attached the web view is skipped, but the dismissal event below is
        // still sent.
        activity?.let {
            WebViewNavigator.openWebViewActivity(
                context = it,
                url = url,
                openMarketLinks = true,
            )
        }

        viewModel(UserAuthenticationContract.Event.ForgotPasswordDismissed)
    }

    internal fun showForgotPasswordDialog(dialogData: ForgotPasswordDialogData) {
        // Without an activity no dialog is shown and any previous binding is left in place.
        val context = activity ?: return

        inputDialogBinding = DialogHelper.inputDialog(
            context = context,
            message = dialogData.message,
            positiveMessage = dialogData.positiveMessage,
            backgroundUrl = dialogData.backgroundUrl,
            backgroundPlaceholderRes = dialogData.placeholderDrawable,
            placeholderText = dialogData.placeholderText,
            hasCenteredText = dialogData.hasCenteredText,
            positiveDialogAction = UserAuthenticationFragmentShowForgotPasswordDialogClosure1x1(dialogData),
            colors = themeV2Colors
        )
    }

    private fun dismissDialogKeyboard() {
        inputDialogBinding?.run {
            // Hides the keyboard only when the dialog input holds focus.
            if (input.hasFocus()) {
                input.hideKeyboard()
            }
        }
    }

    internal fun authenticationUrlObserver(authUrl: String) {
        // Uses the application context, so opening the URL does not depend on this fragment still
        // being attached.
        BackgroundWebViewNavigator.openBackgroundWebView(
            context = BelvirexBaseApplication.instance,
            url = authUrl
        )
    }

    internal fun invokeAccountListener(authTypeState: UserAuthenticationContract.AuthTypeState) {
        // Any state other than Login or SignUp is ignored.
        if (authTypeState == UserAuthenticationContract.AuthTypeState.Login) {
            listener?.onShowLogin()
        } else if (authTypeState == UserAuthenticationContract.AuthTypeState.SignUp) {
            listener?.onShowSignUp()
        }
    }

    companion object {
        fun newInstance(
            source: AccountCreateSource?,
            sourceProduct: ProductAnalyticsModel? = null,
            isSignUp: Boolean? = null,
        ): UserAuthenticationFragment {
            val fragment = UserAuthenticationFragment()

            val arguments = Bundle().apply {
                // A null source is stored as null and reads back as null in processArguments.
                putSerializable("source", source)
                putParcelable("product_analytics_model", sourceProduct)
                // When isSignUp is null the key is left out, and processArguments reads it as
                // false.
                if (isSignUp != null) putBoolean("isSignUp", isSignUp)
            }
            fragment.arguments = arguments
            return fragment
        }
    }
}
