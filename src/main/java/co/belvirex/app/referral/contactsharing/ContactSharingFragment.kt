/*
 * Lets the user share a referral offer either with chosen device contacts, after the read-contacts
 * permission is granted, or through the system share chooser. Observers on the activity-scoped
 * ReferralViewModel push the loading state, the offer and errors into the screen, and the latest
 * offer is kept in `offer` for callbacks that get no offer of their own. A signed-out user first
 * sees an email dialog, whose send button hands the email and the next share step to the view
 * model's offer fetch. If the permission is refused, a rationale dialog follows, and its cancel
 * button falls back to the share chooser.
 */
package co.belvirex.app.referral.contactsharing

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.referral.R
import co.belvirex.app.referral.ReferralNavigator
import co.belvirex.app.referral.ReferralViewModel
import co.belvirex.app.referral.databinding.DialogContactSharingEmailBinding
import co.belvirex.app.referral.databinding.FragmentContactSharingBinding
import co.belvirex.app.utils.extensions.setImage
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.helpers.PermissionCheckerWrapper
import co.belvirex.commonandroid.sealeds.Permission
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.datamodel.models.referral.ReferralOffer
import com.bumptech.glide.Glide
import com.belvirex.tracker.events.AccountCreateSource

class ContactSharingFragment : BaseFragmentBinding<FragmentContactSharingBinding>() {

    companion object {
        private const val INTENT_TYPE = "text/plain"
    }

    /**
     * Scoped to the activity, so fragments of the same activity share one instance. The cast
     * throws if the fragment is detached or its host is not an AppCompatActivity, so first access
     * must happen while attached.
     */
    internal val viewModel: ReferralViewModel by lazy {
        ViewModelProvider(activity as AppCompatActivity).get(ReferralViewModel::class.java)
    }

    /**
     * Kept so the dialog's own button handlers can dismiss it; dropped in onDestroyView so it does
     * not outlive the view.
     */
    internal var emailCollectionDialog: AlertDialog? = null

    /**
     * Null until referralOfferLiveData first emits. The permission result callback reads it
     * because a launcher result carries only the granted flag.
     */
    private var offer: ReferralOffer? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentContactSharingBinding.inflate(inflater, container, false)

        // Must come after the binding is inflated, because the observers write into binding views.
        setupObservers()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        this.emailCollectionDialog = null
    }

    /**
     * Created during property initialisation, which is before the fragment is created, as the
     * Activity Result API requires. Whichever path launched the request, the outcome uses the
     * cached `offer`.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted)
                navigateToContactListFragment(offer)
            else
                showRequestRationaleDialog(offer)
        }

    private fun setupObservers() {
        with (viewModel) {
            setupObserver(loadingLiveData to ::loadingObserver)
            setupObserver(referralOfferLiveData to ::referralOfferObserver)
            setupObserver(errorLiveData to ::contactSharingErrorObserver)
        }
    }

    internal fun loadingObserver(isLoading: Boolean) {
        with(binding) {
            // The whole container is hidden while loading and shown again once loading ends.
            contactSharingContainer.setVisible(!isLoading)
        }
    }

    internal fun referralOfferObserver(referralOffer: ReferralOffer?) {
        offer = referralOffer
        configureUI(referralOffer)
    }

    internal fun contactSharingErrorObserver(error: BelvirexError) {
        activity?.showErrorSnackbar(error, themeV2Colors)
    }

    private fun configureUI(referralOffer: ReferralOffer?) {
        with(binding) {
            val offerDetails = referralOffer?.offerDetails
            contactSharingImage.setImage(Glide.with(contactSharingImage), offerDetails?.customImage, placeholder = R.drawable.img_placeholder)
            contactSharingDescription.text = offerDetails?.onboardingText

            // Listeners are set again on every offer emission, so each click uses the most
            // recently observed offer.
            contactSharingContacts.setSafeOnClickListener {
                shareToContacts(referralOffer)
            }

            contactSharingInvite.setSafeOnClickListener {
                shareInvite(referralOffer)
            }
        }
    }

    private fun shareToContacts(referralOffer: ReferralOffer?) {
        val permissionCheckerWrapper = PermissionCheckerWrapper(requireActivity())

        // Signed in: go straight to the list if the permission is held, explain first if the
        // system says a rationale is due, otherwise ask. Signed out: after the email step, always
        // ask, and ignore the fetched offer passed to the callback.
        if (viewModel.isUserSignedIn()) {
            when {
                permissionCheckerWrapper.isPermissionAllowed(Permission.ReadContacts) -> navigateToContactListFragment(referralOffer)
                permissionCheckerWrapper.shouldAskRationale(Permission.ReadContacts) -> showRequestRationaleDialog(referralOffer)
                else -> requestPermissionLauncher.launch(Permission.ReadContacts.type)
            }
        } else {
            showCollectEmailDialog {
                requestPermissionLauncher.launch(Permission.ReadContacts.type)
            }
        }
    }

    private fun shareInvite(referralOffer: ReferralOffer?) {
        if (viewModel.isUserSignedIn()) {
            // The chooser is started from the activity with request code 44, so any result goes to
            // the activity rather than this fragment.
            activity?.startActivityForResult(shareIntent(referralOffer), 44)
        } else {
            showCollectEmailDialog {
                // Here the chooser is built from the offer passed to the callback after the email
                // fetch, not from the screen's offer.
                activity?.startActivity(shareIntent(it))
            }
        }
    }

    private fun shareIntent(referralOffer: ReferralOffer?): Intent {
        val offerDetails = referralOffer?.offerDetails
        val shareMessage = "${offerDetails?.shareMessage} ${referralOffer?.referralLink.orEmpty()}"

        return Intent().apply {
            action = Intent.ACTION_SEND
            type = INTENT_TYPE
            putExtra(Intent.EXTRA_TITLE, offerDetails?.shareIntent)
            putExtra(Intent.EXTRA_TEXT, shareMessage)
        }.let {
            // Wrapping the intent in a chooser with no title makes the app picker appear every
            // time.
            Intent.createChooser(it, null)
        }
    }

    private fun navigateToContactListFragment(referralOffer: ReferralOffer?) {
        ReferralNavigator.navigateToContactListFragment(findNavController(), referralOffer)
    }

    private fun showCollectEmailDialog(onContinueClicked: (ReferralOffer) -> Unit) {
        activity?.let {
            val builder = AlertDialog.Builder(it)
            val dialogBinding = DialogContactSharingEmailBinding.inflate(it.layoutInflater).apply {
                contactSharingDialogSendEmailButton.setSafeOnClickListener {
                    // Surrounding spaces are trimmed from the email, and it is null if the field
                    // has no text. The dialog closes immediately without waiting for the fetch.
                    viewModel.fetchReferralOffer(contactSharingDialogEmailInput.text?.toString()?.trim(), onContinueClicked)
                    emailCollectionDialog?.dismiss()
                }
                contactSharingDialogClose.setSafeOnClickListener {
                    emailCollectionDialog?.dismiss()
                }
                contactSharingDialogSignInButton.setSafeOnClickListener {
                    // Uses the same request code 44 as the signed-in share path.
                    UserAuthenticationNavigator.openLoginForResult(requireActivity(), 44, AccountCreateSource.contact_sharing_page)
                    emailCollectionDialog?.dismiss()
                }
            }

            builder.setView(dialogBinding.root)
            builder.setCancelable(true)
            builder.create()

            // show() returns the displayed dialog, which is stored so the button handlers above
            // can dismiss it.
            emailCollectionDialog = builder.show()
        }
    }

    private fun showRequestRationaleDialog(referralOffer: ReferralOffer?) {
        activity?.let {
            // OK asks for the permission again. Cancel falls back to the share chooser through
            // shareInvite, which shows the email dialog again for a signed-out user.
            DialogHelper.showAlertDialog(
                it,
                getString(R.string.rationale_title_contact),
                getString(R.string.rationale_description_contact),
                negativeButtonText = android.R.string.cancel,
                onPositiveClick = {
                    requestPermissionLauncher.launch(Permission.ReadContacts.type)
                },
                onNegativeClick = {
                    shareInvite(referralOffer)
                }
            )
        }
    }
}
