/*
 * Lists the user's orders and opens a chosen order's status page in a web view. After start-up
 * initialization is confirmed, onViewCreated wires the adapter and theme colors, subscribes to the
 * view model's orders and progress LiveData, and only then asks for orders. Each orders emission
 * replaces the adapter's list and toggles the empty placeholder. The adapter reports clicks back
 * to this fragment, which forces the status URL to HTTPS first.
 */
package co.belvirex.app.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.order.databinding.FragmentMyOrdersBinding
import co.belvirex.app.order.utils.adapters.OrderAdapter
import co.belvirex.app.order.utils.llisteners.OnOrderClickListener
import co.belvirex.app.utils.helpers.HtmlHelper
import co.belvirex.app.utils.navigation.WebViewNavigator
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.commondomain.commerce.BelvirexOrder
import co.belvirex.utilities.annotations.DoNotRename
import java.util.Locale

@DoNotRename
class MyOrdersFragment : BaseFragmentBinding<FragmentMyOrdersBinding>(), OnOrderClickListener {

    /**
     * Lazy, so the fragment-scoped view model is first created on access in onViewCreated, when
     * the fragment is attached.
     */
    private val viewModel by lazy { ViewModelProvider(this)[MyOrdersViewModel::class.java] }

    /**
     * Built once per fragment instance with this fragment as click listener, so it outlives each
     * view; see onDestroyView.
     */
    private val adapter = OrderAdapter(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyOrdersBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Comparing with true treats a missing activity like an uninitialized one; returning here
        // skips observers and the fetch.
        if (activity?.appStartUpRepository?.isInitialized() != true) {
            // Only go back if this fragment is hosted on its own activity
            if (activity is MyOrdersActivity) {
                activity?.finish()
            }
            return
        }

        setupView()
        registerObservers()
        viewModel.fetchOrders()
    }

    override fun onDestroyView() {
        // Detaches the fragment-held adapter so the RecyclerView of a destroyed view is not kept
        // reachable through it.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun setupView() {
        binding.recyclerView.adapter = adapter

        // Any null step, such as no theme or an unparsable color, leaves the title at its layout
        // color.
        viewModel.getThemeColorsV1()?.colorSecondary?.getAsColor()?.let { color ->
            binding.noOrdersTitle.setTextColor(color)
        }
        binding.progressIndicator.applyIndeterminateTheme(themeV2Colors)
    }

    private fun registerObservers() {
        with(viewModel) {
            // Each pair binds a LiveData to its handler; registering before fetchOrders means the
            // first posted values are observed.
            setupObserver(ordersLiveData to ::ordersObserver)
            setupObserver(progressLiveData to ::progressObserver)
        }
    }

    private fun ordersObserver(orders: List<BelvirexOrder>) {
        adapter.orders = orders

        binding.placeholder.run {
            // An empty list shows the placeholder; any non-empty list hides it.
            if (orders.isEmpty()) visible() else gone()
        }
    }

    private fun progressObserver(isLoading: Boolean) {
        if (isLoading) binding.progressIndicator.visible() else binding.progressIndicator.gone()
    }

    override fun onOrderClick(order: BelvirexOrder) {
        WebViewNavigator.openWebViewActivity(
            requireContext(),
            HtmlHelper.enforceHttps(order.statusUrl),
            getString(R.string.order_status_title).uppercase(Locale.getDefault())
        )
    }
}
