/*
 * Bottom sheet that lists filter categories, lets the user toggle filters and sends the chosen
 * query back to its parent as a fragment result. Theme colors are applied when the view is
 * created, but the filter data comes later through updateFilterCategories, which feeds the view
 * model and turns on the apply button. The view model posts full category lists and partial
 * updates as live data. The two observers turn these into a new adapter or an in-place update.
 * Applying hands a query to the callback given to init, and a non-null query is published under
 * the filter_dialog_apply_filters key.
 */
package co.belvirex.app.search.modules.filters

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.search.R
import co.belvirex.app.search.databinding.FilterDialogBottomSheetBinding
import co.belvirex.app.search.utils.adapters.FilterCategoryAdapter
import co.belvirex.app.search.utils.pokos.FilterDialogData
import co.belvirex.commonandroid.extensions.setColor
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.commonui.base.BaseBottomSheetDialogFragment
import co.belvirex.commonui.extensions.themes.applyPrimaryTheme
import com.google.android.material.bottomsheet.BottomSheetBehavior

class FilterDialogBottomSheet : BaseBottomSheetDialogFragment<FilterDialogBottomSheetBinding>() {

    internal val viewModel: FilterDialogBottomSheetViewModel by lazy(FilterDialogBottomSheetViewModelClosure2(this))

    /**
     * Null until the first non-empty category list arrives; updateCategoriesObserver does nothing
     * while it is null.
     */
    private var adapter: FilterCategoryAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FilterDialogBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
        registerObservers()

        // A null query from the view model produces no fragment result at all.
        viewModel.init { filterQuery ->
            filterQuery?.let {
                setFragmentResult(
                    "filter_dialog_apply_filters",
                    bundleOf("filter_dialog_filter_query" to filterQuery)
                )
            }
        }
    }

    // region observers

    private fun registerObservers() {
        setupObserver(this, viewModel.filterCategoriesLiveData to FilterDialogBottomSheetRegisterObserversClosure(this))
        setupObserver(this, viewModel.updateCategoriesLiveData to FilterDialogBottomSheetRegisterObserversClosure2(this))
    }

    internal fun filterCategoriesObserver(filterCategories: List<FilterCategory>?) {
        // A null or empty list is handled as a load failure: the sheet switches to its error state
        // and the apply button only dismisses.
        if (filterCategories.isNullOrEmpty()) {
            setupErrorView()
        } else {
            // A new adapter for each full list; filter clicks go straight to the view model, which
            // toggles the shared Filter objects and posts the changed category.
            adapter = FilterCategoryAdapter(
                filterCategories = filterCategories,
                onFilterClick = viewModel::onFilterClick
            )
            binding.filterOptions.adapter = adapter
            adapter?.notifyDataSetChanged()
        }
    }

    private fun setupErrorView() {
        val themeV2Colors =
            BelvirexBaseApplication.instance.themesComponent.themeV2Colors
        binding.apply {
            title.isGone = true
            clearButton.isGone = true
            dividerView.isGone = true

            errorState.isVisible = true
            errorState.setEmptyStateBackgroundColor(
                themeV2Colors.modalBackgroundColor(
                    requireContext()
                )
            )

            applyButton.setText(R.string.close)
            applyButton.setOnClickListener {
                dismiss()
            }
        }
    }

    internal fun updateCategoriesObserver(categoriesToUpdate: List<FilterCategory>?) {
        adapter?.updateCategories(categoriesToUpdate.orEmpty())
    }

    // endregion

    // region setups

    private fun setupView() {
        val context = binding.root.context
        val themeV2Colors =
            BelvirexBaseApplication.instance.themesComponent.themeV2Colors

        binding.progressIndicator.indeterminateDrawable.setTint(themeV2Colors.buttonPrimaryTextColor(context))

        (view?.parent as? FrameLayout)?.let {
            it.setBackgroundResource(R.drawable.rounded_corners)
            it.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }

        binding.filterBottomSheet.setBackgroundColor(
            themeV2Colors.modalBackgroundColor(
                context
            )
        )
        binding.closeButton.apply {
            setSafeOnClickListener {
                dismiss()
            }
            setColor(themeV2Colors.iconsSecondaryColor(context))
        }
        binding.title.setTextColor(themeV2Colors.primaryTextColor(context))
        binding.clearButton.setTextColor(themeV2Colors.primaryTextColor(context))
        binding.dividerView.setBackgroundColor(themeV2Colors.dividingLinesColor(context))
        binding.applyButton.applyPrimaryTheme(themeV2Colors)
    }

    // endregion

    // region updaters

    fun updateFilterCategories(filterDialogData: FilterDialogData) {
        viewModel.updateFilterCategories(filterDialogData)

        // The view model is updated even when the view is gone; the button wiring below runs only
        // while a binding exists.
        _binding?.apply binding@{
            clearButton.paintFlags = clearButton.paintFlags + Paint.UNDERLINE_TEXT_FLAG
            clearButton.setSafeOnClickListener {
                viewModel.clearFilters()
            }

            // Data is now present, so the spinner is hidden and the apply button gets its apply
            // label and listener.
            progressIndicator.setVisible(false)
            applyButton.apply {
                setText(R.string.apply_filters)
                // The listener is given the button, the binding and this fragment.
                setSafeOnClickListener(
                    FilterDialogBottomSheetUpdateFilterCategoriesClosure1x2x1(
                        this,
                        this@binding,
                        this@FilterDialogBottomSheet
                    )
                )
            }
        }
    }

    // endregion

}
