/*
 * Turns RecyclerView attach and detach events and screen pause and resume into delayed impression
 * logs. Attaching schedules a main-thread runnable after the delay; detaching or pausing cancels
 * it. The runnable checks again that the holder is still attached and the screen resumed before
 * logging. logged stops a holder from logging twice until detach clears it. Pausing keeps it, so
 * resuming does not log holders that never left again.
 */
package co.belvirex.commonui.helpers

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.commonui.interfaces.ViewHolderImpression

/**
 * Logs one impression for each view holder that stays attached (on screen) for [minimumVisibleMillis] while the screen is
 * resumed. A holder logs again only after it has left the window and come back.
 */
class ViewHolderImpressionMonitor(
    private val minimumVisibleMillis: Long = DEFAULT_MINIMUM_VISIBLE_MILLIS
) {

    private val handler = Handler(Looper.getMainLooper())
    private val attached = LinkedHashSet<ViewHolderImpression>()
    private val logged = HashSet<ViewHolderImpression>()
    private val pending = HashMap<ViewHolderImpression, Runnable>()
    /**
     * Starts true, so holders attached before the first onResume are scheduled at once.
     */
    private var isResumed = true

    fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val impression = holder as? ViewHolderImpression ?: return
        attached.add(impression)
        if (isResumed) schedule(impression)
    }

    fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val impression = holder as? ViewHolderImpression ?: return
        attached.remove(impression)
        logged.remove(impression)
        cancel(impression)
    }

    fun onResume() {
        isResumed = true
        attached.forEach(::schedule)
    }

    fun onPause() {
        isResumed = false
        pending.values.forEach(handler::removeCallbacks)
        pending.clear()
    }

    private fun schedule(impression: ViewHolderImpression) {
        // Skips holders already logged or waiting, so repeated attach or resume calls post at most
        // one runnable per holder.
        if (impression in logged || pending.containsKey(impression)) return
        val runnable = Runnable {
            pending.remove(impression)
            if (isResumed && impression in attached && logged.add(impression)) {
                impression.logImpression()
            }
        }
        pending[impression] = runnable
        handler.postDelayed(runnable, minimumVisibleMillis)
    }

    private fun cancel(impression: ViewHolderImpression) {
        pending.remove(impression)?.let(handler::removeCallbacks)
    }

    private companion object {
        const val DEFAULT_MINIMUM_VISIBLE_MILLIS = 1000L
    }
}
