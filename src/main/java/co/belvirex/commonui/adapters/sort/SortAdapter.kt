/*
 * SortAdapter shows sort options in a Spinner using the theme's colours. The adapter attaches
 * itself the first time the Spinner asks for its closed view: it restores selectedIndex without
 * animation and installs its own listener. A pick by the user passes through that listener to
 * onItemSelected only when the position differs from selectedIndex. setSelectedIndex moves the
 * index first and then the Spinner, so the Spinner's echo of that change is swallowed. Dropdown
 * rows highlight the selected position.
 */
package co.belvirex.commonui.adapters.sort

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.ViewCompat
import co.belvirex.commonui.R
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.datamodel.models.sort.BaseSortOption

/**
 * The sort options of a Spinner, in the theme's colours. The option the user picks goes to [onItemSelected] (with its
 * position); [setSelectedIndex] shows a selection made elsewhere without calling it.
 */
class SortAdapter(
    context: Context,
    private val onItemSelected: (Int, BaseSortOption) -> Unit,
    private val sortOptions: List<BaseSortOption>,
    private val themeV2Colors: ThemeV2Colors
) : ArrayAdapter<BaseSortOption>(context, R.layout.ui_item_sort_option, R.id.sortOptionName, sortOptions) {

    /**
     * Starts at 0, the first option, until the user or setSelectedIndex changes it.
     */
    private var selectedIndex = 0
    private var spinner: Spinner? = null

    private val selectionListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Spinner also reports selections made through setSelection, including the one made at
            // attach. Those match selectedIndex and stop here, so onItemSelected fires only for a
            // new position.
            if (position == selectedIndex) return
            selectedIndex = position
            sortOptions.getOrNull(position)?.let { onItemSelected(position, it) }
            notifyDataSetChanged()
        }

        override fun onNothingSelected(parent: AdapterView<*>?) = Unit
    }

    /**
     * Shows the option at [index] as selected.
     */
    fun setSelectedIndex(index: Int) {
        if (index !in sortOptions.indices) return
        // Set before setSelection so the listener's callback for this position sees no change and
        // does not call onItemSelected.
        selectedIndex = index
        spinner?.setSelection(index, false)
        notifyDataSetChanged()
    }

    /**
     * For the closed view the parent is the Spinner itself, which is how the adapter finds the
     * Spinner to attach to.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        (parent as? Spinner)?.let(::attachTo)
        return bindRow(position, convertView, parent, isDropDown = false)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        bindRow(position, convertView, parent, isDropDown = true)

    private fun attachTo(parent: Spinner) {
        // getView runs on every layout; this identity check keeps the attach to once per Spinner.
        if (spinner === parent) return
        spinner = parent
        parent.setSelection(selectedIndex, false)
        parent.onItemSelectedListener = selectionListener
    }

    private fun bindRow(position: Int, convertView: View?, parent: ViewGroup, isDropDown: Boolean): View {
        // Reuses convertView when given; a new row uses the same layout and text view the
        // ArrayAdapter was built with.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.ui_item_sort_option, parent, false)
        val name = ViewCompat.requireViewById<TextView>(view, R.id.sortOptionName)
        name.text = sortOptions[position].sortName
        // Only dropdown rows mark the selection. With selectedIndex 2, dropdown row 2 and the
        // closed view get the primary text colour, and the other dropdown rows get the secondary
        // one.
        val isSelected = isDropDown && position == selectedIndex
        name.setTextColor(
            if (isDropDown && !isSelected) themeV2Colors.secondaryTextColor(context)
            else themeV2Colors.primaryTextColor(context)
        )
        // Dropdown rows get the modal background; the closed view stays transparent over the
        // Spinner's own.
        view.setBackgroundColor(
            if (isDropDown) themeV2Colors.modalBackgroundColor(context) else android.graphics.Color.TRANSPARENT
        )
        return view
    }
}
