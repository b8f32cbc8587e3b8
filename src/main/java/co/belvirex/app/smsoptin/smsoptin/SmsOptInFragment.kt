/*
 * Shows an SMS opt-in screen built from an AttentiveIntegration that SmsOptInViewModel publishes.
 * onViewCreated subscribes four observers. The details observer fills the views, binds the country
 * list and selects its first country, which builds the legal text and wires the sign-up button.
 * Taps in SmsCountryAdapter come back through onCountrySelected. Signing up records the opt-in in
 * preferences and asks the view model for an SMS intent, which the sendSmsLiveEvent observer
 * launches. Closing stores the close time, and the not-listed link either opens an apology screen
 * or ends the activity with a result.
 */
package co.belvirex.app.smsoptin.smsoptin

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import co.belvirex.app.models.settings.integrations.attentive.AttentiveIntegration
import co.belvirex.app.models.settings.integrations.attentive.SupportedCountry
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.smsoptin.R
import co.belvirex.app.smsoptin.SmsOptInNavigator
import co.belvirex.app.smsoptin.SmsOptInViewModel
import co.belvirex.app.smsoptin.databinding.FragmentSmsOptinBinding
import co.belvirex.app.smsoptin.ui.models.SmsOptInApology
import co.belvirex.app.smsoptin.utils.adapters.SmsCountryAdapter
import co.belvirex.app.smsoptin.utils.listeners.OnCountryClickListener
import co.belvirex.app.utils.extensions.setImage
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.navigation.WebViewNavigator
import co.belvirex.commonandroid.extensions.getViewModel
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.strings.underline
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.pokos.BelvirexError
import com.bumptech.glide.Glide
import org.joda.time.LocalDateTime

/**
 * The fragment is its own OnCountryClickListener, so every country tap reaches onCountrySelected
 * below.
 */
internal class SmsOptInFragment : BaseFragmentBinding<FragmentSmsOptinBinding>(), OnCountryClickListener {

    private val smsOptInViewModel: SmsOptInViewModel by lazy {
        getViewModel()
    }

    /**
     * The adapter is built once per fragment instance and receives this fragment as its listener,
     * so it can be reattached when the view is recreated.
     */
    private val adapter: SmsCountryAdapter = SmsCountryAdapter(this)

    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentSmsOptinBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
    }

    override fun onDestroyView() {
        // Detaching the adapter before the view goes away stops the destroyed RecyclerView from
        // holding the adapter, which lives as long as the fragment.
        binding.smsCountryRecyclerView.adapter = null
        super.onDestroyView()
    }

    private fun setupObservers() {
        setupObserver(smsOptInViewModel.loadingLiveData to ::loadingObserver)
        setupObserver(smsOptInViewModel.smsOptInLiveData to ::smsOptInInfoObserver)
        setupObserver(smsOptInViewModel.errorLiveData to ::smsOptInErrorObserver)
        setupObserver(smsOptInViewModel.sendSmsLiveEvent to ::sendSmsObserver)
    }

    private fun loadingObserver(isLoading: Boolean) {
        // The whole container stays hidden while loading is true and shows again once loading is
        // false.
        binding.smsOptinContainer.setVisible(!isLoading)
    }

    private fun smsOptInInfoObserver(smsOptInDetails: AttentiveIntegration?) {
        configureUI(smsOptInDetails)
    }

    private fun smsOptInErrorObserver(error: BelvirexError) {
        activity?.showErrorSnackbar(error, themeV2Colors)
    }

    private fun configureUI(smsOptInDetails: AttentiveIntegration?) {
        // Null details leave every view and listener as it was.
        smsOptInDetails?.let {
            it.supportedCountries.let {
                binding.smsCountryRecyclerView.adapter = adapter
                adapter.countryDetails = it
                // An empty country list binds an empty adapter and selects nothing, so the
                // description text and the sign-up listener stay unset.
                it.firstOrNull()?.let { country -> onCountrySelected(country) }
            }

            binding.smsOptinImage.run {
                // Last argument is the placeholder drawable resource
                setImage(Glide.with(this), smsOptInDetails.customImage, false, false, null, null, R.drawable.smsoptin_placeholder)
            }

            binding.smsOptinTitle.text = smsOptInDetails.pageTitle
            binding.smsOptinHeader.text = smsOptInDetails.header
            binding.smsOptinSubheader.text = smsOptInDetails.subHeader
            binding.smsOptinCountry.text = getString(R.string.smsoptin_label_country)
            binding.smsOptinSignup.text = smsOptInDetails.buttonCopy
            binding.smsCountryNotlisted.text = getString(R.string.smsoptin_link_selectcountry).underline()
            binding.smsOptinClose.setSafeOnClickListener {
                // Joda's LocalDateTime.toString gives the current local time in ISO-8601 form, for
                // example 2000-01-31T13:45:00.000.
                preferencesHelper.setSmsOptInCloseDate(LocalDateTime().toString())
                navigateBack()
            }
            binding.smsCountryNotlisted.setSafeOnClickListener {
                // Both branches below count as having opted in, so the flag is stored before the
                // toggle is checked.
                preferencesHelper.setHasAlreadyOptedInToSMS(true)
                // When the toggle is true, an apology screen is shown inside this navigation
                // graph. Otherwise the message is handed back to whichever activity started this
                // one.
                if (smsOptInDetails.unsupportedCountriesToggle) {
                    SmsOptInNavigator.navigateToUnsupportedCountryFragment(
                        findNavController(),
                        SmsOptInApology(
                            smsOptInDetails.pageTitle,
                            smsOptInDetails.customImage,
                            smsOptInDetails.apologyHeader,
                            smsOptInDetails.apologySubHeader,
                            smsOptInDetails.couponCode
                        )
                    )
                } else {
                    val resultIntent = Intent().apply {
                        putExtra(
                            "unsupported_country_message",
                            getString(R.string.smsoptin_unsupported_message)
                        )
                    }
                    // The result must be set before finish so the caller receives RESULT_OK with
                    // the message extra.
                    requireActivity().setResult(Activity.RESULT_OK, resultIntent)
                    requireActivity().finish()
                }
            }
        }
    }

    private fun showUrlOnWeb(url: String) {
        WebViewNavigator.openWebViewActivity(requireContext(), url)
    }

    /**
     * The description is built as the country's termsCopy, a space, and then the copy resource
     * with its annotated ranges turned into links.
     */
    private fun setTermsAndPrivacyText(countryDetails: SupportedCountry) {
        val clickSpanTerms = object : ClickableSpan() {
            override fun onClick(widget: View) {
                countryDetails.termsLink?.let { showUrlOnWeb(it) }
            }
        }

        val clickSpanPrivacy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                countryDetails.privacyLink?.let { showUrlOnWeb(it) }
            }
        }

        val clickContactHere = object : ClickableSpan() {
            override fun onClick(widget: View) {
                countryDetails.contactLink?.let { showUrlOnWeb(it) }
            }
        }

        // With a contact address, the questions string and the address are appended with no
        // separator between them. Without one, only the copy string is used, so no contact link
        // range appears.
        val mainText = countryDetails.contactAddress?.let {
            SpannableString(
                TextUtils.concat(
                    getText(R.string.smsoptin_urls_copy),
                    " ",
                    getText(R.string.smsoptin_urls_questions),
                    it
                )
            )
        } ?: SpannableString(getText(R.string.smsoptin_urls_copy))

        // getText keeps the <annotation> tags from the string resources as Annotation spans, and
        // TextUtils.concat carries them over, so their ranges mark where each link goes.
        val annotations = mainText.getSpans(0, mainText.length, Annotation::class.java)

        for (annotation in annotations) {
            if (annotation.key == "format") {
                // The annotation's format value picks which of the three click handlers covers
                // that range.
                val span = when (annotation.value) {
                    "clickable_terms" -> clickSpanTerms
                    "clickable_privacy" -> clickSpanPrivacy
                    "clickable_contactus" -> clickContactHere
                    else -> null
                }
                // The clickable span takes exactly the start and end of the annotation it
                // replaces.
                mainText.setSpan(
                    span,
                    mainText.getSpanStart(annotation),
                    mainText.getSpanEnd(annotation),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        binding.smsOptinDescription.run {
            // The buffer is spannable, and LinkMovementMethod is what forwards touches to the
            // ClickableSpans. Without it, the links would not respond.
            setText(TextUtils.concat(countryDetails.termsCopy, " ", mainText), TextView.BufferType.SPANNABLE)
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * This runs for the first country on load and again on every tap. Each call replaces the
     * sign-up listener, so the most recently selected country's number and message are the ones
     * sent.
     */
    override fun onCountrySelected(countryDetails: SupportedCountry) {
        binding.run {
            setTermsAndPrivacyText(countryDetails)
            smsOptinSignup.setSafeOnClickListener {
                preferencesHelper.setHasAlreadyOptedInToSMS(true)
                smsOptInViewModel.createSmsIntent(
                    countryDetails.optInPhoneNumber.toString(),
                    countryDetails.optInMessage.toString()
                )
                // The screen navigates back right after the intent is requested, without waiting
                // for the SMS app.
                navigateBack()
            }
        }
    }

    private fun sendSmsObserver(intent: Intent) {
        try {
            // startActivity throws ActivityNotFoundException when no installed app handles the SMS
            // intent.
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No application can handle this request.
            LogHelper.logError(LogHelper.getTAG(this), "No SMS handling app found")
            // The null check keeps requireActivity from throwing if the fragment has already been
            // detached when the event arrives.
            if (activity != null)
                requireActivity().showErrorSnackbar(BelvirexError(getString(R.string.smsoptin_error_default)), themeV2Colors)
        }
    }
}
