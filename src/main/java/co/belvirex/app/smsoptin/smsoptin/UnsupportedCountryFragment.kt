/*
 * Shows apology content that arrives through the navigation arguments. onCreateView inflates the
 * binding, wires the buttons and passes the argument to UnsupportedCountryViewModel. It then
 * observes that ViewModel's LiveData, so apologyObserver fills the views rather than code reading
 * the Bundle directly. Close navigates up, start shopping opens the main activity with an empty
 * map, and the copy view confirms with a snackbar.
 */
package co.belvirex.app.smsoptin.smsoptin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.smsoptin.R
import co.belvirex.app.smsoptin.databinding.FragmentUnsupportedCountryBinding
import co.belvirex.app.smsoptin.ui.models.SmsOptInApology
import co.belvirex.app.utils.extensions.setImage
import co.belvirex.app.utils.navigation.MainNavigator
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonui.extensions.activity.showSuccessSnackbar
import com.bumptech.glide.Glide

class UnsupportedCountryFragment : BaseFragmentBinding<FragmentUnsupportedCountryBinding>() {

    /**
     * The ViewModel is created on first use, and ViewModelProvider(this) scopes it to this
     * fragment rather than to the activity.
     */
    private val viewModel by lazy { ViewModelProvider(this)[UnsupportedCountryViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUnsupportedCountryBinding.inflate(inflater, container, false)
        setupViews()
        // The ViewModel receives the argument before the observer is registered. LiveData keeps
        // the latest value, so registerObservers still delivers it to apologyObserver.
        receiveSmsOptInApology()
        registerObservers()

        return binding.root
    }

    private fun setupViews() {
        binding.smsOptInClose.setSafeOnClickListener {
            findNavController().navigateUp()
        }

        binding.smsOptInStartShopping.setSafeOnClickListener {
            // context is null once the fragment is detached, and in that case the tap does
            // nothing.
            context?.let { safeContext ->
                MainNavigator.openMainActivity(safeContext, hashMapOf())
            }
        }

        binding.copyToClipboardView.setupClickListener {
            requireActivity().showSuccessSnackbar(R.string.copied_to_clipboard, themeV2Colors)
        }
    }

    private fun receiveSmsOptInApology() {
        // With no arguments, nothing is posted and the views keep their layout defaults. A Bundle
        // that lacks the key makes fromBundle throw.
        arguments?.let {
            val args = UnsupportedCountryFragmentArgs.fromBundle(it)
            viewModel.init(args.smsOptInApology)
        }
    }

    private fun registerObservers() {
        setupObserver(
            viewModel.apologyLiveData to this::apologyObserver
        )
    }

    private fun apologyObserver(smsOptInApology: SmsOptInApology) {
        binding.apply {
            smsOptInTitle.text = smsOptInApology.title

            smsOptInImage.setImage(
                Glide.with(smsOptInImage),
                smsOptInApology.imageUrl,
                placeholder = R.drawable.unsupported_country_placeholder
            )

            apologyHeader.text = smsOptInApology.header

            apologySubheader.text = smsOptInApology.subHeader

            // A null coupon code is shown as an empty label instead of being passed on as null.
            copyToClipboardView.setTextToCopyLabel(smsOptInApology.couponCode ?: "")
        }
    }

}
