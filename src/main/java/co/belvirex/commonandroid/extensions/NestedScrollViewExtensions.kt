package co.belvirex.commonandroid.extensions

import androidx.core.widget.NestedScrollView

/**
 * The direction of a nested scroll step.
 */
enum class NestedScrollDirection {
    TOP,
    BOTTOM
}

/**
 * Calls [onScrolled] on every scroll step with its direction and whether the content's edge in that direction is reached.
 */
fun NestedScrollView.onScrolled(onScrolled: (NestedScrollDirection, Boolean) -> Unit) {
    setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, _, scrollY, _, oldScrollY ->
        if (scrollY == oldScrollY) return@OnScrollChangeListener
        val child = view.getChildAt(0) ?: return@OnScrollChangeListener
        if (scrollY > oldScrollY) {
            val reachedBottom = scrollY >= child.measuredHeight - view.measuredHeight
            onScrolled(NestedScrollDirection.BOTTOM, reachedBottom)
        } else {
            onScrolled(NestedScrollDirection.TOP, scrollY <= 0)
        }
    })
}
