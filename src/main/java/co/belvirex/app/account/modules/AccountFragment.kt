/*
 * Hosts the account screen: it watches the activity-scoped AccountViewModel's user loading state
 * and swaps a child fragment into containerView to match it. A loaded user gets MyAccountFragment.
 * Otherwise the user gets either a web bridge page for the new customer account URL or
 * UserAuthenticationFragment, which receives the "source" value from this fragment's arguments.
 * The host is told through AccountListener only after the MyAccountFragment transaction has
 * committed.
 */
package co.belvirex.app.account.modules

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.account.R
import co.belvirex.app.account.databinding.FragmentAccountBinding
import co.belvirex.app.account.modules.myAccount.MyAccountFragment
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationFragment
import co.belvirex.app.models.settings.integrations.auth.NewCustomerAccountHelper
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.utils.listeners.AccountListener
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commondomain.sealeds.UserLoadingState
import co.belvirex.utilities.annotations.DoNotRename

import com.belvirex.tracker.events.AccountCreateSource

@DoNotRename
internal class AccountFragment(
) : BaseFragmentBinding<FragmentAccountBinding>() {

    private var listener: AccountListener? = null

    /**
     * Owned by the activity rather than this fragment, so other fragments in the same activity
     * that use this owner share one AccountViewModel; its factory comes from the application's
     * account feature.
     */
    private val viewModel: AccountViewModel by viewModels(
        ownerProducer = {
            requireActivity() as AppCompatActivity
        },
        factoryProducer = {
            BelvirexBaseApplication.getInstance().accountFeature.viewModelFactory
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host context does not implement AccountListener, and then no
        // callback is sent.
        listener = context as? AccountListener
    }

    private fun setupObservers() {
        setupObserver(
            viewModel.userLoadingStateLiveData to ::userLoadingStateObserver
        )
    }

    private fun getSourceArgument(): AccountCreateSource? {
        val arguments = arguments ?: return null
        // From API 33 the typed getSerializable is used; older versions use the untyped call with
        // a safe cast, so a missing or mistyped value yields null either way.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getSerializable("source", AccountCreateSource::class.java)
        } else {
            arguments.getSerializable("source") as? AccountCreateSource
        }
    }

    internal fun userLoadingStateObserver(userLoadingState: UserLoadingState) {
        val fragment = when (userLoadingState) {
            is UserLoadingState.NotLoaded, is UserLoadingState.LoadFailure -> {
                if (NewCustomerAccountHelper.getInstance().shouldUseNewCustomerAccount()) {
                    // When the view model gives no URL, this falls back to
                    // UserAuthenticationFragment just like the old flow.
                    viewModel.newCustomerAccountUrl()?.let { url ->
                        BelvirexBaseApplication.getInstance().webBridgePagesFeature.createWebBridgePageFragment(
                            url
                        )
                    } ?: UserAuthenticationFragment.newInstance(getSourceArgument())
                } else {
                    UserAuthenticationFragment.newInstance(getSourceArgument())
                }
            }

            is UserLoadingState.Loaded -> MyAccountFragment()
        }
        // Every emission commits a new replace, even when the state type is unchanged, so the
        // child in containerView is recreated each time.
        childFragmentManager.beginTransaction()
            .replace(R.id.containerView, fragment)
            .runOnCommit {
                // runOnCommit runs after the transaction is committed, so onShowMyAccount fires
                // only once MyAccountFragment is in place.
                if (fragment is MyAccountFragment) {
                    listener?.onShowMyAccount()
                }
            }
            .commit()
    }
}
