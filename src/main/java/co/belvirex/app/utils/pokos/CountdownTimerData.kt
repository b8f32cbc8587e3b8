package co.belvirex.app.utils.pokos

import androidx.lifecycle.MutableLiveData

/**
 * The remaining time of a countdown, split into units that are updated every second while the
 * countdown runs; [hasFinished] turns true once the target date has been reached.
 */
data class CountdownTimerData(
    val days: MutableLiveData<Long> = MutableLiveData(0L),
    val hours: MutableLiveData<Long> = MutableLiveData(0L),
    val minutes: MutableLiveData<Long> = MutableLiveData(0L),
    val seconds: MutableLiveData<Long> = MutableLiveData(0L),
    val hasFinished: MutableLiveData<Boolean> = MutableLiveData(false)
)
