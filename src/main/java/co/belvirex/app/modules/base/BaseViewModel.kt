package co.belvirex.app.modules.base

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.belvirex.commondomain.utils.SingleLiveEvent

/**
 * The base of the app's ViewModels: a loading state and one-shot error messages for the screen to show.
 */
abstract class BaseViewModel : ViewModel() {

    private val mutableLoadingLiveData = MutableLiveData(false)

    /** Whether the screen's work is in progress. */
    val loadingLiveData: LiveData<Boolean>
        get() = mutableLoadingLiveData

    /** An error message (a string resource) to show once. */
    val errorMessageResLiveEvent = SingleLiveEvent<Int>()

    fun showLoading() {
        mutableLoadingLiveData.postValue(true)
    }

    fun hideLoading() {
        mutableLoadingLiveData.postValue(false)
    }

    fun showError(@StringRes messageRes: Int) {
        errorMessageResLiveEvent.postValue(messageRes)
    }
}
