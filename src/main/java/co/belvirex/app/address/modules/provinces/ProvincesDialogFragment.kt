/*
 * Shows a dialog where the user filters and picks a province from a list passed in its arguments.
 * newInstance stores the list in a Bundle, and onViewCreated hands it to ProvincesViewModel. From
 * then on, search text and row clicks go to the view model. Two observers push each filtered list
 * into the adapter. When a selection is made, they notify the host's ProvincePickerListener and
 * dismiss the dialog.
 */
package co.belvirex.app.address.modules.provinces

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.address.R
import co.belvirex.app.address.databinding.DialogFragmentProvincesBinding
import co.belvirex.app.address.utils.adapters.ProvincesAdapter
import co.belvirex.app.address.utils.listeners.ProvinceClickListener
import co.belvirex.app.address.utils.listeners.ProvincePickerListener
import co.belvirex.app.modules.base.BaseDialogFragment
import co.belvirex.commonandroid.extensions.setBlendSrcAtopColor
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.edittext.afterTextChanged
import co.belvirex.commonandroid.extensions.edittext.hideKeyboard
import co.belvirex.commonui.extensions.themes.applyEditTextTheme

internal class ProvincesDialogFragment :
    BaseDialogFragment<DialogFragmentProvincesBinding>(),
    ProvinceClickListener {

    // region PROPERTIES
    private val viewModel by lazy {
        // Scoped to this fragment, so the view model and its filtered state survive configuration
        // changes. Being lazy, it is first created when onViewCreated touches it.
        ViewModelProvider(this)[ProvincesViewModel::class.java]
    }

    /**
     * The adapter reports row taps back through this fragment's onProvinceClicked.
     */
    private val adapter by lazy { ProvincesAdapter(this) }

    /**
     * Stays null when the host context does not implement the listener; a selection then only
     * closes the dialog.
     */
    private var provincePickerListener: ProvincePickerListener? = null
    // endregion

    // region LIFECYCLE METHODS
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ProvinceDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogFragmentProvincesBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws when the fragment was built without newInstance or with no list in its arguments.
        val provinces = arguments?.getStringArray(ARGS_PROVINCES)
            ?: throw IllegalArgumentException("Provinces list must be provided. Use newInstance method.")
        viewModel.setProvinces(provinces)

        setupView()
        setupObservers()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves the listener null instead of throwing when the host doesn't
        // implement the interface.
        provincePickerListener = context as? ProvincePickerListener
    }

    override fun onDestroyView() {
        // Detaching the adapter before the view goes away stops the discarded RecyclerView and the
        // fragment-held adapter from referencing each other.
        binding.provincesRecyclerView.adapter = null

        super.onDestroyView()
    }

    override fun onProvinceClicked(province: String) {
        viewModel.onProvinceClicked(province)
    }
    // endregion

    // region PRIVATE METHODS
    private fun setupView() {
        setupAdapter()
        setupProvincesSearch()
    }

    private fun setupAdapter() {
        binding.provincesRecyclerView.adapter = adapter
    }

    private fun setupProvincesSearch() {
        val colors = viewModel.themeV2Colors
        binding.rootView.setBackgroundColor(colors.pageColor(requireContext()))

        binding.provincesSearch.apply {
            // If the drawable can't be loaded, the search field simply has no leading icon.
            ContextCompat.getDrawable(context, R.drawable.ic_search)?.let { drawable ->
                drawable.setBlendSrcAtopColor(colors.iconsSecondaryColor(context))

                setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            }

            applyEditTextTheme(colors)

            afterTextChanged {
                // Every text change triggers a new filter in the view model.
                viewModel.onSearchChanged(it)
            }

            // Any editor action only drops focus and hides the keyboard; returning true consumes
            // it so no default action runs.
            setOnEditorActionListener { _, _, _ ->
                clearFocus()
                hideKeyboard()

                true
            }
        }
    }
    // endregion

    // region OBSERVERS
    private fun setupObservers() =
        viewModel.run {
            // Each emitted list replaces the adapter's provinces through its property setter.
            setupObserver(displayedProvincesLiveData to (adapter::provinces)::set)
            setupObserver(provinceSelectedLiveData to ::provinceSelectedObserver)
        }

    private fun provinceSelectedObserver(provinceSelected: String) {
        // The host is notified before dismissal, while the fragment is still attached.
        provincePickerListener?.onProvinceSelected(provinceSelected)
        closeDialog()
    }
    // endregion

    private fun closeDialog() {
        // The keyboard is hidden only when the search field holds focus.
        if (binding.provincesSearch.hasFocus()) binding.provincesSearch.hideKeyboard()
        dismiss()
    }

    // region COMPANION OBJECT
    companion object {

        const val TAG = "provincesTag"
        private const val ARGS_PROVINCES = "provinces"

        fun newInstance(provinces: List<String>): ProvincesDialogFragment {
            return ProvincesDialogFragment().apply {
                arguments = Bundle().apply {
                    // The list is converted to an array because the Bundle stores it as a String
                    // array, which onViewCreated reads back.
                    putStringArray(ARGS_PROVINCES, provinces.toTypedArray())
                }
            }
        }
    }
    // endregion
}
