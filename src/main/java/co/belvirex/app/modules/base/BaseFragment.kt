package co.belvirex.app.modules.base

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * The base of the app's screens hosted as fragments (tabs, pages of a navigation graph).
 */
abstract class BaseFragment : Fragment() {

    private var loadingDialog: LoadingDialog? = null

    /** The store's theme colours. */
    fun getThemeV2Colors(): ThemeV2Colors = BelvirexBaseApplication.getInstance().themesComponent.themeV2Colors

    /** The store's theme colours (property form of [getThemeV2Colors]). */
    val themeV2Colors: ThemeV2Colors
        @JvmName("themeV2ColorsValue") get() = getThemeV2Colors()

    /** The application's package name. */
    val packageName: String
        get() = requireContext().packageName

    /** The start-up state, as the hosting activity (or the app) sees it. */
    val FragmentActivity.appStartUpRepository: AppStartUpRepositoryInterface
        get() = (this as? BaseToolbarActivity)?.appStartUpRepository ?: AppStartUpRepository

    /**
     * Goes back: up in the navigation graph hosting this fragment; without one, pops the fragment back stack, and
     * finishes the activity when there is nothing to pop.
     */
    fun navigateBack() {
        val navController = try {
            NavHostFragment.findNavController(this)
        } catch (exception: IllegalStateException) {
            null
        }
        when {
            navController?.navigateUp() == true -> Unit
            parentFragmentManager.backStackEntryCount > 0 -> parentFragmentManager.popBackStack()
            else -> activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    /**
     * Hides the soft keyboard.
     */
    fun hideKeyboard() {
        val view = activity?.currentFocus ?: view ?: return
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }

    /**
     * Shows a modal progress indicator until [dismissLoadingDialog].
     */
    fun showLoadingDialog() {
        val context = context ?: return
        (loadingDialog ?: LoadingDialog(context, themeV2Colors).also { loadingDialog = it }).show()
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * The ViewModel of type [VM] scoped to this fragment.
     */
    inline fun <reified VM : ViewModel> createViewModel(): VM = ViewModelProvider(this)[VM::class.java]

    override fun onDestroyView() {
        dismissLoadingDialog()
        loadingDialog = null
        super.onDestroyView()
    }
}
