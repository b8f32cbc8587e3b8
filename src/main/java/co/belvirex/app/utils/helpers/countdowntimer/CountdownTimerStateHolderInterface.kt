package co.belvirex.app.utils.helpers.countdowntimer

import co.belvirex.app.utils.pokos.CountdownTimerData

/** Runs a countdown to a date and publishes the remaining time every second. */
interface CountdownTimerStateHolderInterface {

    /**
     * Starts counting down to [date] (ISO-8601, e.g. "2024-12-24T18:00:00Z" or "2024-12-24") and
     * returns the remaining time, updated every second; the countdown started before is stopped.
     * Null when [date] cannot be read. A date already past gives a finished countdown (all zero).
     */
    fun calculateRemainingTime(date: String?): CountdownTimerData?

    /** Stops the countdown. */
    fun cancelCountdownTimer()
}
