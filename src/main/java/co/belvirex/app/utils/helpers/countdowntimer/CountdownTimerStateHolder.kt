package co.belvirex.app.utils.helpers.countdowntimer

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import co.belvirex.app.utils.pokos.CountdownTimerData
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import java.util.concurrent.TimeUnit

/**
 * [CountdownTimerStateHolderInterface] ticking on the main thread. With [postValues] the ticks are
 * posted to the live data (for countdowns made off the main thread, e.g. by the dashboard's block
 * loaders); otherwise they are set directly. The first values are in the returned data at once, so
 * a caller can see right away whether the countdown is over.
 */
class CountdownTimerStateHolder(private val postValues: Boolean = false) : CountdownTimerStateHolderInterface {

    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private var ticker: Runnable? = null

    override fun calculateRemainingTime(date: String?): CountdownTimerData? {
        val target = parseDate(date) ?: return null
        cancelCountdownTimer()
        val remaining = (target.millis - System.currentTimeMillis()).coerceAtLeast(0L)
        val units = Units.of(remaining)
        val data = CountdownTimerData(
            days = MutableLiveData(units.days),
            hours = MutableLiveData(units.hours),
            minutes = MutableLiveData(units.minutes),
            seconds = MutableLiveData(units.seconds),
            hasFinished = MutableLiveData(remaining == 0L)
        )
        if (remaining > 0L) start(target.millis, data)
        return data
    }

    override fun cancelCountdownTimer() {
        ticker?.let { handler.removeCallbacks(it) }
        ticker = null
    }

    private fun start(targetMillis: Long, data: CountdownTimerData) {
        val runnable = object : Runnable {
            override fun run() {
                val remaining = (targetMillis - System.currentTimeMillis()).coerceAtLeast(0L)
                val units = Units.of(remaining)
                data.days.publish(units.days)
                data.hours.publish(units.hours)
                data.minutes.publish(units.minutes)
                data.seconds.publish(units.seconds)
                if (remaining == 0L) {
                    data.hasFinished.publish(true)
                    ticker = null
                } else {
                    // Ticks on the second boundary of the remaining time
                    handler.postDelayed(this, (remaining % TICK_MILLIS).takeIf { it > 0 } ?: TICK_MILLIS)
                }
            }
        }
        ticker = runnable
        handler.postDelayed(runnable, (targetMillis - System.currentTimeMillis()).mod(TICK_MILLIS).takeIf { it > 0 } ?: TICK_MILLIS)
    }

    private fun <T> MutableLiveData<T>.publish(value: T) {
        if (value == this.value) return
        if (postValues || Looper.myLooper() != Looper.getMainLooper()) postValue(value) else this.value = value
    }

    private data class Units(val days: Long, val hours: Long, val minutes: Long, val seconds: Long) {
        companion object {
            fun of(millis: Long): Units {
                // Rounds up, so "0 s" is only shown once the date is reached
                val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millis + 999)
                return Units(
                    days = totalSeconds / SECONDS_PER_DAY,
                    hours = (totalSeconds % SECONDS_PER_DAY) / SECONDS_PER_HOUR,
                    minutes = (totalSeconds % SECONDS_PER_HOUR) / SECONDS_PER_MINUTE,
                    seconds = totalSeconds % SECONDS_PER_MINUTE
                )
            }
        }
    }

    companion object {
        private const val TICK_MILLIS = 1000L
        private const val SECONDS_PER_MINUTE = 60L
        private const val SECONDS_PER_HOUR = 3600L
        private const val SECONDS_PER_DAY = 86400L

        /** Reads an ISO-8601 date or date-time (without a zone: the device's); null when it is not one. */
        fun parseDate(date: String?): DateTime? {
            val text = date?.trim()?.takeIf { it.isNotEmpty() } ?: return null
            return try {
                ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(text)
            } catch (e: IllegalArgumentException) {
                text.toLongOrNull()?.let { epoch -> DateTime(if (epoch < 100_000_000_000L) epoch * 1000 else epoch) }
            }
        }
    }
}
