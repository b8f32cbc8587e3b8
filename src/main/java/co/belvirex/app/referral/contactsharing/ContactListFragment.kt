/*
 * Shows a selectable contact list for sharing a referral offer, driven by ContactListViewModel
 * through LiveData observers. onCreateView inflates the binding, registers the observers, copies
 * the referral offer from the fragment arguments into the view model, and wires the send button to
 * start the view model's SMS queue. Checkbox callbacks from the adapter come back through the
 * ContactListener methods to the view model. Its selected-set updates then show and relabel the
 * send button. Each SMS intent the view model emits is launched here, and the result is reported
 * back through onSmsLaunchSuccess or onSmsLaunchFailure.
 */
package co.belvirex.app.referral.contactsharing

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import co.belvirex.app.modules.base.BaseActivity
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.referral.R
import co.belvirex.app.referral.data.models.Contact
import co.belvirex.app.referral.databinding.FragmentContactListBinding
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme

class ContactListFragment : BaseFragmentBinding<FragmentContactListBinding>(), ContactListener {

    /**
     * Created on first access, which happens in setupObservers during onCreateView.
     */
    private val viewModel: ContactListViewModel by lazy { createViewModel() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // _binding must be assigned first because setupObservers, the progress bar theming and the
        // click wiring all read binding.
        _binding = FragmentContactListBinding.inflate(inflater, container, false)
        setupObservers()
        binding.contactListProgressbar.applyIndeterminateTheme(themeV2Colors)
        receiveReferralOffer()

        binding.contactListSend.setSafeOnClickListener {
            // This only starts the queue; each intent arrives later through sendSmsLiveEvent and
            // is launched in sendSmsObserver.
            viewModel.startSmsQueue()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Every resume is forwarded, including the return from an SMS app started in
        // sendSmsObserver.
        viewModel.onResume()
    }

    private fun setupObservers() {
        viewModel.run {
            setupObserver(loadingLiveData to ::loadingObserver)
            setupObserver(contactListLiveData to ::contactsObserver)
            setupObserver(selectedContactsLiveData to ::selectedContactsObserver)
            setupObserver(sendSmsLiveEvent to ::sendSmsObserver)
            setupObserver(errorMessageLiveData to ::contactSharingErrorObserver)
            setupSingleEventObserver(showSuccessLiveEvent to ::contactSharingSuccessObserver)
        }
    }

    private fun loadingObserver(isLoading: Boolean) {
        binding.contactListProgressbar.setVisible(isLoading)
    }

    private fun contactsObserver(contacts: List<ContactListItem>) {
        // Each emission builds a fresh adapter with this fragment as its listener, so row
        // selection reaches onContactSelected and onContactDeselected.
        val adapter = ContactListAdapter(this)
        adapter.submitList(contacts)
        binding.contactListView.apply {
            this.adapter = adapter
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
        }
    }

    private fun selectedContactsObserver(selectedContactsList: Set<Contact>) {
        val selectedContactsCount = selectedContactsList.size
        // The count both picks the plural form and fills its placeholder; for example, 3 selected
        // contacts gives the plural wording with 3 inserted.
        val sendButtonText = resources.getQuantityString(
            R.plurals.contact_sharing_send_msg_text,
            selectedContactsCount,
            selectedContactsCount
        )
        // The button is hidden at a count of 0, so the queue cannot be started from the button
        // with nothing selected.
        binding.contactListSend.setVisible(selectedContactsCount > 0)
        binding.contactListSend.text = sendButtonText
    }

    private fun sendSmsObserver(smsIntent: Intent) {
        try {
            // startActivity throws ActivityNotFoundException when no app handles the intent, so
            // success is reported only after it returns normally.
            startActivity(smsIntent)
            viewModel.onSmsLaunchSuccess()
        } catch (anfe: ActivityNotFoundException) {
            LogHelper.logError(LogHelper.getTAG(this), "No SMS handling app found")
            (activity as? BaseActivity)?.let { baseActivity ->
                Toast.makeText(baseActivity, getString(R.string.error_no_sms_available), Toast.LENGTH_SHORT).show()
            }
            // The failure is reported whether or not the toast could be shown, since the toast
            // needs the host to be a BaseActivity.
            viewModel.onSmsLaunchFailure()
        }
    }

    private fun contactSharingErrorObserver(errorMessage: String) {
        (activity as? BaseActivity)?.let { baseActivity ->
            DialogHelper.showAlertDialog(
                baseActivity,
                title = getString(R.string.error_share_referral_offer_title),
                message = errorMessage
            )
        }
    }

    private fun contactSharingSuccessObserver() {
        (activity as? BaseActivity)?.let { baseActivity ->
            DialogHelper.showAlertDialog(
                baseActivity,
                title = getString(R.string.error_share_referral_offer_success_title),
                message = getString(R.string.error_share_referral_offer_success_message)
            )
        }
    }

    // #region Nav Args
    private fun receiveReferralOffer() {
        // With no arguments, viewModel.referralOffer is left as it was and only a debug line is
        // logged.
        arguments?.let {
            val navArgs = ContactListFragmentArgs.fromBundle(it)
            viewModel.referralOffer = navArgs.referralOffer
        } ?: run {
            LogHelper.logDebug(LogHelper.getTAG(this), "ContactListFragment did not receive traveler information: ReferralOffer")
        }
    }
    // #endregion

    override fun onContactSelected(contact: Contact) {
        // Both callbacks pass the contact straight to the view model, which owns the selected set
        // observed above.
        viewModel.onContactSelected(contact)
    }

    override fun onContactDeselected(contact: Contact) {
        viewModel.onContactDeselected(contact)
    }
}
