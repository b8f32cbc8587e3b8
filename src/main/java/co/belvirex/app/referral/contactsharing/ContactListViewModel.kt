/*
 * Loads the device's contacts once at creation, keeps those with at least one phone number, and
 * publishes them with a header item wherever a contact's first character differs from the previous
 * contact's. The screen changes the selection through onContactSelected and onContactDeselected,
 * and then startSmsQueue copies the selection into a queue and emits an SMS intent for the queue's
 * head. After each launch the screen reports onSmsLaunchSuccess or onSmsLaunchFailure. onResume
 * then emits the next intent, or fires one success event once the queue has drained.
 */
package co.belvirex.app.referral.contactsharing

import android.content.Intent
import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import co.belvirex.app.R
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.referral.data.ContactsRepository
import co.belvirex.app.referral.data.ContactsRepositoryInterface
import co.belvirex.app.referral.data.models.Contact
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.datamodel.models.referral.ReferralOffer
import co.belvirex.utilities.LogHelperInterface

import kotlinx.coroutines.launch

class ContactListViewModel(
    private var logger: LogHelperInterface = LogHelper,
    private val contactsRepository: ContactsRepositoryInterface = ContactsRepository(),
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository
) : BaseViewModel() {

    var referralOffer : ReferralOffer? = null

    private var selectedContacts = mutableSetOf<Contact>()

    val contactListLiveData = MutableLiveData<List<ContactListItem>>()
    val selectedContactsLiveData = MutableLiveData<Set<Contact>>(selectedContacts)
    val errorMessageLiveData = SingleLiveEvent<String>()
    val sendSmsLiveEvent = SingleLiveEvent<Intent>()
    val showSuccessLiveEvent = SingleLiveEvent<Unit>()

    private var messageQueue = mutableListOf<Contact>()
    private var hasSmsQueueStarted = false

    /**
     * Loading is hidden whichever way the fetch ends. A repository failure reaches the catch as a
     * FetchFailedException, so the posted message is the localized fallback text rather than the
     * raw cause.
     */
    init {
        showLoading()
        viewModelScope.launch {
            try {
                fetchContacts()
            } catch (ex: Exception) {
                errorMessageLiveData.postValue(ex.message)
            }
            hideLoading()
        }
    }

    private suspend fun fetchContacts() {
        try {
            val contacts = contactsRepository.fetchContacts()
            contactListLiveData.postValue(buildContactList(contacts.filter { it.isValidContact() }))
        } catch (exception: Exception) {
            // The original exception is logged here before the user-facing replacement is thrown.
            logger.logError(with(LogHelper) { this@ContactListViewModel.TAG }, exception.message, exception)
            val defaultErrorMessage = resourceRepository.getString(R.string.referral_contacts_missing_error_message)
            throw AsyncException.FetchFailedException(defaultErrorMessage)
        }
    }

    private fun Contact.isValidContact() = phoneNumbers.isNotEmpty()

    /**
     * Because lastHeader starts empty, the first contact always gets a header. For example, Anna,
     * Alex, Ben gives A, Anna, Alex, B, Ben. An unsorted Anna, Ben, Alex gives A, Anna, B, Ben, A,
     * Alex.
     */
    private fun buildContactList(contacts: List<Contact>): MutableList<ContactListItem> {
        val result = mutableListOf<ContactListItem>()
        var lastHeader = ""

        for (contact in contacts) {
            val firstCharacter = contact.name.first().toString()

                if (lastHeader.isNotEmpty() && firstCharacter == lastHeader) {
                result.add(ContactListItem.ContactItem(contact))
            } else {
                result.add(ContactListItem.HeaderItem(firstCharacter))
                result.add(ContactListItem.ContactItem(contact))
            }

            lastHeader = firstCharacter
        }

        return result
    }

    fun onContactSelected(contact: Contact) {
        selectedContacts.add(contact)
        selectedContactsLiveData.postValue(selectedContacts)
    }

    fun onContactDeselected(contact: Contact) {
        selectedContacts.remove(contact)
        selectedContactsLiveData.postValue(selectedContacts)
    }

    /**
     * The head stays queued until onSmsLaunchSuccess removes it. Resuming after a successful
     * launch therefore moves on to the next contact, and the flag reset makes the success event
     * fire only once per queue.
     */
    fun onResume() {
        if (messageQueue.isNotEmpty()) {
            val next = messageQueue.first()
            createSmsIntent(next)
        }
        else if (messageQueue.isEmpty() && hasSmsQueueStarted) {
            showSuccessLiveEvent.postCall()
            hasSmsQueueStarted = false
        }
    }

    /**
     * Every selected contact is appended to whatever is already queued, and only the head gets an
     * intent now. The rest are sent one at a time from onResume.
     */
    fun startSmsQueue() {
        hasSmsQueueStarted = true
        selectedContacts.forEach { contact ->
            messageQueue.add(contact)
        }
        createSmsIntent(messageQueue.first())
    }

    // The SMS goes to the contact's first phone number
    private fun createSmsIntent(contact: Contact) {
        // The body is the offer's share message and referral link joined by one space.
        val message = buildString {
            append(referralOffer?.offerDetails?.shareMessage)
            append(" ")
            append(referralOffer?.referralLink)
        }
        // This yields a URI such as smsto:5551234, which addresses the SENDTO intent to a single
        // recipient.
        val singleSmsBuilder = StringBuilder().apply {
            append(SMS_DATA).apply {
                append(contact.phoneNumbers.first())
            }
        }

        val sendSmsIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse(singleSmsBuilder.toString())
            putExtra(SMS_EXTRA_BODY, message)
        }

        sendSmsLiveEvent.postValue(sendSmsIntent)
    }

    fun onSmsLaunchSuccess() {
        messageQueue.removeAt(0)
    }

    /**
     * Dropping the remaining recipients and clearing the flag means the next onResume neither
     * sends more nor shows success.
     */
    fun onSmsLaunchFailure() {
        messageQueue.clear()
        hasSmsQueueStarted = false
    }

    companion object {
        private const val SMS_DATA = "smsto:"
        private const val SMS_EXTRA_BODY = "sms_body"
    }
}
