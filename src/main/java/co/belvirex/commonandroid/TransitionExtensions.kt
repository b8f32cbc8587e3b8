/*
 * Adds a self-removing listener to a framework Transition. On end, it detaches itself and then
 * runs the action. On cancel, it only detaches, so a cancelled transition never runs the action.
 */
package co.belvirex.commonandroid

import android.transition.Transition

/**
 * Runs [action] once when this (framework) transition ends; the listener removes itself.
 */
fun Transition.onTransitionEnd(action: () -> Unit) {
    addListener(object : Transition.TransitionListener {
        override fun onTransitionStart(transition: Transition) = Unit

        override fun onTransitionEnd(transition: Transition) {
            // Detaching first means the action runs at most once per call.
            transition.removeListener(this)
            action()
        }

        override fun onTransitionCancel(transition: Transition) {
            transition.removeListener(this)
        }

        override fun onTransitionPause(transition: Transition) = Unit

        override fun onTransitionResume(transition: Transition) = Unit
    })
}
