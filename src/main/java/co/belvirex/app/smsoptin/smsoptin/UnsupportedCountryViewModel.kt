/*
 * Keeps the apology in LiveData so it outlives the fragment's view and reaches observers on the
 * main thread through postValue.
 */
package co.belvirex.app.smsoptin.smsoptin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.belvirex.app.smsoptin.ui.models.SmsOptInApology

class UnsupportedCountryViewModel: ViewModel() {

    val apologyLiveData = MutableLiveData<SmsOptInApology>()

    fun init(smsOptInApology: SmsOptInApology) {
        apologyLiveData.postValue(smsOptInApology)
    }
}
