/*
 * Extends the platform pager snap helper so that each scroll of the attached RecyclerView looks up
 * the adapter position of the snapped view and passes it to the optional listener whenever it
 * differs from the last reported position.
 */
package co.belvirex.app.productdetails.utils.helpers

import androidx.recyclerview.widget.RecyclerView

import co.belvirex.commonandroid.extensions.recyclerview.onScrolled

/**
 * Pager snap helper that reports changes of the snapped position to [pageChangeListener]
 */
class PagerSnapHelper(private val pageChangeListener: ((Int) -> Unit)? = null) : androidx.recyclerview.widget.PagerSnapHelper() {

    /**
     * Starts at -1, the same value returned when there is no layout manager or snap view, so that
     * case is not reported at first.
     */
    private var snapPosition = -1
    /**
     * The default of -2 matches neither a real position nor -1, so nothing is ignored until a
     * caller sets it.
     */
    var positionToIgnoreChange = -2

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        recyclerView?.onScrolled { _, _, _ ->
            checkIfChangedImagePosition(recyclerView)
        }
    }

    private fun checkIfChangedImagePosition(recyclerView: RecyclerView) {
        val newPosition = getSnapPosition(recyclerView)
        // A position equal to positionToIgnoreChange leaves snapPosition unchanged, so the next
        // different position is still reported.
        if (snapPosition != newPosition && newPosition != positionToIgnoreChange) {
            pageChangeListener?.invoke(newPosition)
            snapPosition = newPosition
        }
    }

    private fun getSnapPosition(recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.layoutManager ?: return -1
        val snapView = findSnapView(layoutManager) ?: return -1
        return layoutManager.getPosition(snapView)
    }
}
