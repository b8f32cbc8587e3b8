/*
 * Adds left-swipe action buttons to a RecyclerView on top of ItemTouchHelper. While a row is
 * dragged, onChildDraw builds that row's buttons once, caches them by adapter position and draws
 * them in the gap the row leaves. onSwiped then makes the cached list the active buttons. A touch
 * listener sends touches at the open row's height to a tap detector that hits those buttons. Any
 * other touch queues the row for recoverSwipedItem, which calls notifyItemChanged on it.
 */
package co.belvirex.commonui.helpers

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.commonui.customviews.SwipeButton
import java.util.LinkedList
import kotlin.math.abs

/**
 * Swiping a list item to the left reveals the buttons that [instantiateSwipeButton] gives for it (each [buttonWidth]
 * pixels wide); a tap on a button runs its action, a tap elsewhere closes the item again.
 */
abstract class SwipeHelper(
    activity: FragmentActivity,
    private val recyclerView: RecyclerView,
    private val buttonWidth: Float
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /**
     * Buttons of the currently open row, the ones taps are tested against. The list is empty until
     * a swipe completes.
     */
    private var buttons: MutableList<SwipeButton> = mutableListOf()
    /**
     * Buttons built while drawing, keyed by adapter position, so instantiateSwipeButton runs once
     * per row per drag. Cleared on each completed swipe.
     */
    private val buttonsBuffer = HashMap<Int, MutableList<SwipeButton>>()
    /**
     * Positions to rebind. add ignores a position already queued, so each row is notified at most
     * once per drain.
     */
    private val recoverQueue: LinkedList<Int> = object : LinkedList<Int>() {
        override fun add(element: Int): Boolean = if (contains(element)) false else super.add(element)
    }
    private var swipedPosition = -1
    private var swipeThreshold = 0.5f

    private val gestureDetector = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            buttons.any { it.onClick(e.x, e.y) }
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    private val onTouchListener = View.OnTouchListener { _, event ->
        if (swipedPosition < 0) return@OnTouchListener false
        // The open row may have scrolled out of view. In that case nothing counts as open any
        // more, and the event passes on.
        val swipedViewHolder = recyclerView.findViewHolderForAdapterPosition(swipedPosition)
            ?: return@OnTouchListener false.also { swipedPosition = -1 }
        val rect = Rect()
        swipedViewHolder.itemView.getGlobalVisibleRect(rect)
        val point = android.graphics.Point(event.rawX.toInt(), event.rawY.toInt())
        when {
            event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP ||
                event.action == MotionEvent.ACTION_MOVE -> {
                // Only the vertical band is compared. A touch at the open row's height goes to the
                // detector, and any other touch closes the row.
                if (rect.top < point.y && rect.bottom > point.y) {
                    gestureDetector.onTouchEvent(event)
                } else {
                    recoverQueue.add(swipedPosition)
                    swipedPosition = -1
                    recoverSwipedItem()
                }
            }
        }
        false
    }

    private val itemTouchHelper = ItemTouchHelper(this)

    init {
        recyclerView.setOnTouchListener(onTouchListener)
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    /**
     * Adds to [buffer] the buttons to reveal behind [viewHolder] (none: the item cannot be swiped open).
     */
    abstract fun instantiateSwipeButton(viewHolder: RecyclerView.ViewHolder, buffer: MutableList<SwipeButton>)

    /**
     * Stops handling swipes on the list.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun detach() {
        itemTouchHelper.attachToRecyclerView(null)
        recyclerView.setOnTouchListener(null)
        buttonsBuffer.clear()
        recoverQueue.clear()
        swipedPosition = -1
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val probe = mutableListOf<SwipeButton>()
        instantiateSwipeButton(viewHolder, probe)
        // Rows that produce no buttons report no swipe direction, so ItemTouchHelper never starts
        // a swipe on them.
        return if (probe.isEmpty()) 0 else super.getSwipeDirs(recyclerView, viewHolder)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        // The previously open row is queued to close. A -1 entry is skipped in recoverSwipedItem.
        if (swipedPosition != position) recoverQueue.add(swipedPosition)
        swipedPosition = position
        buttons = buttonsBuffer[swipedPosition] ?: mutableListOf()
        buttonsBuffer.clear()
        // The threshold is a fraction of the row width: half the total button width. Two 200 px
        // buttons on a 1000 px row give 0.5*2*200/1000 = 0.2.
        swipeThreshold = 0.5f * buttons.size * buttonWidth / viewHolder.itemView.width
        recoverSwipedItem()
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = swipeThreshold

    /**
     * A tenth of the default minimum fling speed, so even a slow fling counts as a swipe.
     */
    override fun getSwipeEscapeVelocity(defaultValue: Float): Float = 0.1f * defaultValue

    override fun getSwipeVelocityThreshold(defaultValue: Float): Float = 5.0f * defaultValue

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val position = viewHolder.bindingAdapterPosition
        var translationX = dX
        val itemView = viewHolder.itemView
        // A row with no adapter position gets no buttons. Its negative position is stored, so the
        // touch listener treats no row as open.
        if (position < 0) {
            swipedPosition = position
            return
        }
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            val buffer = buttonsBuffer.getOrPut(position) {
                mutableListOf<SwipeButton>().also { instantiateSwipeButton(viewHolder, it) }
            }
            // Scales the finger offset so a full-width drag uncovers exactly the buttons. A dX of
            // -1000 on a 1000 px row with two 200 px buttons gives -400.
            translationX = dX * buffer.size * buttonWidth / itemView.width
            drawButtons(canvas, itemView, buffer, position, translationX)
        }
        super.onChildDraw(canvas, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive)
    }

    private fun drawButtons(canvas: Canvas, itemView: View, buffer: List<SwipeButton>, position: Int, dX: Float) {
        if (buffer.isEmpty()) return
        var right = itemView.right.toFloat()
        // Buttons share the uncovered width evenly and are laid out leftwards from the right edge,
        // so the first button in the list sits rightmost. With 400 px and a right edge at 1000,
        // two buttons get 800..1000 and 600..800.
        val width = abs(dX) / buffer.size
        buffer.forEach { button ->
            val left = right - width
            button.onDraw(canvas, RectF(left, itemView.top.toFloat(), right, itemView.bottom.toFloat()), position)
            right = left
        }
    }

    @Synchronized
    private fun recoverSwipedItem() {
        // Drains the queue and calls notifyItemChanged on each position that is not -1.
        while (recoverQueue.isNotEmpty()) {
            val position = recoverQueue.poll() ?: continue
            if (position > -1) recyclerView.adapter?.notifyItemChanged(position)
        }
    }
}
