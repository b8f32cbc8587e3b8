/*
 * Shows a modal that explains the cart's order protection. It inflates its layout, colours the
 * background, title, message and close button from the app-wide theme colours, and closes when
 * that button is tapped.
 */
package co.belvirex.app.cart.modules.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.cart.databinding.DialogLearnMoreBinding
import co.belvirex.app.modules.base.BaseDialogFragment
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonui.extensions.themes.applyPrimaryTheme

/** Explains the order protection offered in the cart (its "learn more" link). */
class LearnMoreDialogFragment : BaseDialogFragment<DialogLearnMoreBinding>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // _binding is the base class's field. It has to be set here, because binding is read on
        // the next line and again in onViewCreated.
        _binding = DialogLearnMoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Colours come from the application's themes component rather than from a view model, so
        // this dialog does not need a parent fragment.
        val themeV2Colors = BelvirexBaseApplication.getInstance().themesComponent.themeV2Colors
        val context = requireContext()

        binding.learnMoreLayout.setBackgroundColor(themeV2Colors.modalBackgroundColor(context))
        binding.learnMoreTitle.setTextColor(themeV2Colors.primaryTextColor(context))
        binding.learnMoreMessage.setTextColor(themeV2Colors.secondaryTextColor(context))
        binding.learnMoreCloseButton.applyPrimaryTheme(themeV2Colors)
        binding.learnMoreCloseButton.setSafeOnClickListener { dismiss() }
    }
}
