package co.belvirex.app.dashboard.modules

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

/**
 * A WebView that can be scrolled inside the dashboard's list: while the page itself can still scroll in the
 * direction of the gesture, the list is asked not to take the gesture over.
 */
class ScrollableWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    private var lastY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.y
                // Claims the gesture at once, so the list cannot take it before the first move is
                // judged.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaY = lastY - event.y
                lastY = event.y
                // deltaY > 0: the finger moves up, the page scrolls down
                val direction = if (deltaY > 0) 1 else -1
                // Once the page reaches its edge in this direction, the list may take the gesture
                // over.
                parent?.requestDisallowInterceptTouchEvent(canScrollVertically(direction))
            }
            // Hands interception back to the parent when the gesture ends or is cancelled.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.onTouchEvent(event)
    }
}
