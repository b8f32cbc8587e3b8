/*
 * Shows a bottom sheet that lists sort options read from its "items" argument, applies theme
 * colours to its views and returns the chosen option to its parent through a fragment result.
 * newInstance stores the list in the arguments, and setupView reads it back from onViewCreated,
 * builds the adapter once and wires the clicks. A row click goes through onSortClick, which
 * updates both selectedSortOption and the adapter's highlighted index. The apply button sends that
 * option under "sort_dialog_on_item_selected" and then dismisses.
 */
package co.belvirex.app.search.modules.productsList

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.search.R
import co.belvirex.app.search.databinding.SortBottomSheetLayoutBinding
import co.belvirex.app.search.utils.adapters.SortSearchAdapter
import co.belvirex.commonandroid.extensions.setColor
import co.belvirex.commonui.base.BaseBottomSheetDialogFragment
import co.belvirex.commonui.extensions.themes.applyDividerTheme
import co.belvirex.commonui.extensions.themes.applyPrimaryTheme
import co.belvirex.datamodel.models.sort.BaseSortOption
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton

/**
 * Bottom sheet dialog that lets the user pick one of the sort options passed in its arguments.
 */
class SortDialogBottomSheet: BaseBottomSheetDialogFragment<SortBottomSheetLayoutBinding>() {

    /**
     * Currently selected sort option/strategy for search results
     */
    private var selectedSortOption: BaseSortOption? = null
    /**
     * Built on the first setupView and reused afterwards, so it keeps its selectedIndex when the
     * view is recreated; it stays null until then, so setToDefaultOption does nothing before the
     * view exists.
     */
    private var sortSelectorAdapter: SortSearchAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // setupView reads binding, so the binding must be inflated here, before onViewCreated
        // runs.
        _binding = SortBottomSheetLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    /**
     * Moves only the adapter's highlight to the first row; selectedSortOption is left as is, so
     * Apply sends whatever was last stored there.
     */
    fun setToDefaultOption() {
        sortSelectorAdapter?.selectedIndex = 0
    }

    /**
     * The configured apply button is returned, but onViewCreated does not use the return value.
     */
    private fun setupView(): MaterialButton {
        with(binding) {
            val context = root.context
            val themeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors
            // API 33 and above uses the typed getter, while older versions use the untyped one
            // plus a cast; filterIsInstance drops any element that is not a BaseSortOption, and
            // missing arguments or a missing key give an empty list.
            val items = arguments?.let {
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableArray("items", BaseSortOption::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelableArray("items") as? Array<Parcelable>
                })?.filterIsInstance<BaseSortOption>()
            }
                ?.toList() ?: listOf()
            // Bottom Sheet Dialog fragment will have a parent which is a FrameLayout
            val parentView = view?.parent as? FrameLayout

            // make the bottom sheet transparent
            parentView?.let {
                parentView.setBackgroundResource(R.color.transparent)

                // Opening fully expanded shows the whole list at once instead of the collapsed
                // peek height.
                BottomSheetBehavior.from(parentView)
                    .state = BottomSheetBehavior.STATE_EXPANDED
            }

            // Theme
            sortBottomSheet.setBackgroundColor(themeV2Colors.modalBackgroundColor(context))
            closeDialogImageView.apply {
                setOnClickListener {
                    dismiss()
                }
                setColor(themeV2Colors.iconsSecondaryColor(context))
            }
            sortTitle.setTextColor(themeV2Colors.primaryTextColor(context))
            topDivider.setBackgroundColor(themeV2Colors.dividingLinesColor(context))

            // Keeps a choice that survived a view recreation; otherwise it starts on the first
            // item, or null for an empty list, in which case Apply only dismisses.
            if (selectedSortOption == null) {
                selectedSortOption = items.firstOrNull()
            }
            // create the sort adapter only once and reuse it afterwards
            sortSelectorAdapter = sortSelectorAdapter ?: SortSearchAdapter(
                context, { index: Int, item: BaseSortOption ->
                    onSortClick(
                        index,
                        item
                    )
                },
                items = items
            )

            sortListView.apply {
                adapter = sortSelectorAdapter
                applyDividerTheme(themeV2Colors)
            }

            bottomDivider.setBackgroundColor(themeV2Colors.dividingLinesColor(context))

            // The listener reads selectedSortOption when it is clicked, so it sends the latest row
            // choice rather than the value held at setup time.
            return applyButton.apply {
                setOnClickListener {
                    applySelectedSortOption(selectedSortOption)
                }
                applyPrimaryTheme(themeV2Colors)
            }
        }
    }

    /**
     * The index and item both come from the adapter callback, and storing both keeps the
     * highlighted row and the returned option in step.
     */
    private fun onSortClick(index: Int, sortOption: BaseSortOption) {
        selectedSortOption = sortOption
        sortSelectorAdapter?.selectedIndex = index
    }

    /**
     * A null option sends no result and only closes the sheet; listeners read the option under
     * "sort_dialog_sort_option".
     */
    private fun applySelectedSortOption(sortOption: BaseSortOption?) {
        sortOption?.let {
            setFragmentResult(
                "sort_dialog_on_item_selected",
                bundleOf(
                    "sort_dialog_sort_option" to sortOption
                )
            )
        }
        dismiss()
    }

    companion object {
        const val TAG = "SortDialogBottomSheet"

        /**
         * Stores the list as a Parcelable array under "items", the same key setupView reads;
         * arguments survive fragment recreation.
         */
        fun newInstance(items: List<BaseSortOption>) = SortDialogBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelableArray("items", items.toTypedArray())
            }
        }
    }
}
