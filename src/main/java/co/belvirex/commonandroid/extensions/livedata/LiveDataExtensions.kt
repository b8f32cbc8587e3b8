package co.belvirex.commonandroid.extensions.livedata

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * Emits the current value again so that observers redraw.
 */
fun <T> MutableLiveData<T>.refresh() {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        value = value
    } else {
        postValue(value)
    }
}
