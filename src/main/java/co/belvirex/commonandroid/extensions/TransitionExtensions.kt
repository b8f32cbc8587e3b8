package co.belvirex.commonandroid.extensions

import android.view.View
import androidx.transition.Transition

/**
 * When this transition ends (or is cancelled) [view] lays itself out again and [onEnd] runs; the listener removes itself.
 */
fun Transition.updateLayoutOnTransitionEnd(view: View, onEnd: () -> Unit) {
    addListener(object : Transition.TransitionListener {
        override fun onTransitionStart(transition: Transition) = Unit

        override fun onTransitionEnd(transition: Transition) = finish(transition)

        override fun onTransitionCancel(transition: Transition) = finish(transition)

        override fun onTransitionPause(transition: Transition) = Unit

        override fun onTransitionResume(transition: Transition) = Unit

        private fun finish(transition: Transition) {
            transition.removeListener(this)
            view.requestLayout()
            onEnd()
        }
    })
}
