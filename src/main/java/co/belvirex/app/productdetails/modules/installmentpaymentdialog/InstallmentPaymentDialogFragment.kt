/*
 * Shows a full-width, centered dialog with a logo and four title and description pairs, filled
 * with content from InstallmentPaymentDialogViewModel and colored from themeV2Colors. onCreateView
 * inflates the binding. onViewCreated then attaches the observer and the close button before it
 * asks the view model to set up. The view model publishes one InstallmentPaymentDialogData, which
 * installmentPaymentDialogObserver writes into the views. The view model is scoped to this
 * fragment, so it lasts as long as the fragment's ViewModelStore.
 */
package co.belvirex.app.productdetails.modules.installmentpaymentdialog

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.modules.base.BaseDialogFragment
import co.belvirex.app.productdetails.databinding.FragmentInstallmentPaymentDialogBinding
import co.belvirex.app.utils.pokos.InstallmentPaymentDialogData
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonui.extensions.themes.applyCloseIconTheme
import co.belvirex.commonui.extensions.themes.applyElevationTheme

class InstallmentPaymentDialogFragment :
    BaseDialogFragment<FragmentInstallmentPaymentDialogBinding>() {

    /**
     * Lazy, so the ViewModelProvider lookup runs on first use in onViewCreated, after the fragment
     * is attached; it is keyed to this fragment rather than its activity.
     */
    private val viewModel: InstallmentPaymentDialogViewModel by lazy {
        ViewModelProvider(this)[InstallmentPaymentDialogViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stored in _binding so the binding property used elsewhere in this class reads this
        // layout; attachToParent is false because the fragment framework attaches the returned
        // root itself.
        _binding = FragmentInstallmentPaymentDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer and click listener are wired before setup() so the data the view model
        // posts already has a receiver.
        setupObservers()
        registerClickListeners()
        viewModel.setup()
    }

    override fun onStart() {
        super.onStart()
        // The dialog window can be changed only once the dialog exists, hence onStart. A
        // transparent background leaves the tinted card as the visible shape, and MATCH_PARENT by
        // WRAP_CONTENT with center gravity spans the width and fits the height to the content.
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }

    private fun setupObservers() {
        viewModel.run {
            setupObserver(
                this@InstallmentPaymentDialogFragment,
                installmentPaymentDialogLiveData to ::installmentPaymentDialogObserver
            )
        }
    }

    private fun registerClickListeners() {
        binding.closeDialogImageView.setOnClickListener { dismiss() }
    }

    private fun installmentPaymentDialogObserver(
        installmentPaymentDialogData: InstallmentPaymentDialogData
    ) {
        // Colors and the logo drawable need a Context, so a fragment no longer attached to an
        // activity skips the whole update.
        val activity = this.activity ?: return
        val themeV2Colors = themeV2Colors
        val iconsSecondaryColor =
            ColorStateList.valueOf(themeV2Colors.iconsSecondaryColor(activity))
        val primaryTextColor = themeV2Colors.primaryTextColor(activity)
        val secondaryTextColor = themeV2Colors.secondaryTextColor(activity)

        binding.run {
            installmentPaymentDialog.backgroundTintList = ColorStateList.valueOf(
                themeV2Colors.modalBackgroundColor(activity)
            )
            installmentPaymentDialog.applyElevationTheme(themeV2Colors)
            closeDialogImageView.applyCloseIconTheme(themeV2Colors)
            // Each section follows one pattern: the title in primaryTextColor, the description in
            // secondaryTextColor and its icon tinted with iconsSecondaryColor.
            paymentTitleTextView.setTextColor(primaryTextColor)
            paymentDescriptionTextView.setTextColor(secondaryTextColor)
            imageView2.imageTintList = iconsSecondaryColor
            choosePaymentTitleTextView.setTextColor(primaryTextColor)
            choosePaymentDescriptionTextView.setTextColor(secondaryTextColor)
            imageView3.imageTintList = iconsSecondaryColor
            howToPayTitleTextView.setTextColor(primaryTextColor)
            howToPayDescriptionTextView.setTextColor(secondaryTextColor)
            imageView4.imageTintList = iconsSecondaryColor
            whenToPayTitleTextView.setTextColor(primaryTextColor)
            whenToPayDescriptionTextView.setTextColor(secondaryTextColor)
            installmentPaymentLogoImageView.run {
                // A null paymentMethodLogo gives a null drawable, which clears the image instead
                // of leaving an earlier one; the payment method name becomes the logo's content
                // description.
                setImageDrawable(
                    installmentPaymentDialogData.paymentMethodLogo?.let {
                        ContextCompat.getDrawable(activity, it)
                    }
                )
                contentDescription = installmentPaymentDialogData.paymentMethodName
            }
            paymentTitleTextView.text = installmentPaymentDialogData.paymentTitle
            paymentDescriptionTextView.text = installmentPaymentDialogData.paymentDescription
            choosePaymentTitleTextView.text = installmentPaymentDialogData.choosePaymentTitle
            choosePaymentDescriptionTextView.text =
                installmentPaymentDialogData.choosePaymentDescription
            howToPayTitleTextView.text = installmentPaymentDialogData.howToPayTitle
            howToPayDescriptionTextView.text = installmentPaymentDialogData.howToPayDescription
            whenToPayTitleTextView.text = installmentPaymentDialogData.whenToPayTitle
            whenToPayDescriptionTextView.text = installmentPaymentDialogData.whenToPayDescription
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers use InstallmentPaymentDialogFragment.newInstance() directly;
         * it takes no arguments because all content comes from the view model.
         */
        @JvmStatic
        fun newInstance(): InstallmentPaymentDialogFragment = InstallmentPaymentDialogFragment()
    }
}
