package co.belvirex.app.utils.helpers

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.R
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commonui.databinding.DialogInputBinding
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.listeners.InlineSelectorPillListener
import co.belvirex.commonui.viewitems.InlineSelectorPillViewItem
import com.belvirex.tracker.events.AccountCreateSource
import android.content.res.ColorStateList

/**
 * The app's dialogs: plain alerts and confirmations, errors, the sign-in prompt shown when a guest
 * favorites a product, the input dialogs (discount code, gift card, forgot password) and the cart's
 * choosers (payment option, shipping or pickup, checkout queue).
 */
object DialogHelper {

    /** What the customer typed in an input dialog ([input]) and the dialog itself. */
    data class InputDialogResult(val input: String, val dialog: DialogInterface)

    /**
     * Shows an alert with [title] and [message]. The positive button ([positiveButtonText], OK by
     * default) calls [positiveButtonCallback] / [onPositiveClick]; a negative button
     * ([negativeButtonText], Cancel by default) is shown when given or when a negative callback
     * ([negativeButtonCallback] / [onNegativeClick]) is. Dismissing the dialog otherwise calls
     * [negativeButtonCallback].
     */
    fun showAlertDialog(
        context: Context,
        title: String? = null,
        message: String? = null,
        @StringRes positiveButtonText: Int = android.R.string.ok,
        @StringRes negativeButtonText: Int? = null,
        cancelable: Boolean = true,
        positiveButtonCallback: (() -> Unit)? = null,
        negativeButtonCallback: (() -> Unit)? = null,
        onPositiveClick: (() -> Unit)? = null,
        onNegativeClick: (() -> Unit)? = null,
        themeColors: ThemeV2Colors? = null
    ): AlertDialog? {
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return null
        var buttonClicked = false
        val builder = AlertDialog.Builder(context)
            .setCancelable(cancelable)
            .setPositiveButton(positiveButtonText) { dialog, _ ->
                buttonClicked = true
                dialog.dismiss()
                positiveButtonCallback?.invoke()
                onPositiveClick?.invoke()
            }
        title?.let { builder.setTitle(it) }
        message?.let { builder.setMessage(it) }
        val hasNegative = negativeButtonText != null || negativeButtonCallback != null || onNegativeClick != null
        if (hasNegative) {
            builder.setNegativeButton(negativeButtonText ?: android.R.string.cancel) { dialog, _ ->
                buttonClicked = true
                dialog.dismiss()
                negativeButtonCallback?.invoke()
                onNegativeClick?.invoke()
            }
        }
        builder.setOnDismissListener {
            if (!buttonClicked) negativeButtonCallback?.invoke()
        }
        return builder.show().also { it.applyTheme(themeColors) }
    }

    /** Shows [message] in an error alert with an OK button. */
    fun showErrorDialog(activity: Activity, message: String?) {
        showAlertDialog(
            context = activity,
            message = message?.takeIf { it.isNotBlank() } ?: activity.getString(R.string.infra_error_generic)
        )
    }

    /** Shows the string [messageRes] in an error alert with an OK button. */
    fun showErrorDialog(activity: Activity, @StringRes messageRes: Int) {
        showErrorDialog(activity, activity.getString(messageRes))
    }

    /**
     * Shows a confirmation with [title] and [message]: [positiveButtonText] calls
     * [onPositiveButtonClicked] / [positiveButtonActionListener], [negativeButtonText] (when given)
     * calls [onNegativeButtonClicked].
     */
    fun showConfirmationDialog(
        context: Context,
        title: String?,
        colors: ThemeV2Colors?,
        positiveButtonText: String,
        negativeButtonText: String? = null,
        message: String? = null,
        cancelable: Boolean = true,
        onPositiveButtonClicked: (() -> Unit)? = null,
        positiveButtonActionListener: (() -> Unit)? = null,
        onNegativeButtonClicked: (() -> Unit)? = null
    ): AlertDialog? {
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return null
        val builder = AlertDialog.Builder(context)
            .setCancelable(cancelable)
            .setPositiveButton(positiveButtonText) { dialog, _ ->
                dialog.dismiss()
                onPositiveButtonClicked?.invoke()
                positiveButtonActionListener?.invoke()
            }
        title?.let { builder.setTitle(it) }
        message?.let { builder.setMessage(it) }
        negativeButtonText?.let {
            builder.setNegativeButton(it) { dialog, _ ->
                dialog.dismiss()
                onNegativeButtonClicked?.invoke()
            }
        }
        return builder.show().also { it.applyTheme(colors) }
    }

    /**
     * Tells a guest that favorites need an account ([message]) and offers to sign in: the sign-in
     * screen opens with [accountCreateSource] and the product the guest tried to favorite.
     */
    fun showSessionRequiredToTrackFavsAlertDialog(
        activity: Activity,
        message: String?,
        accountCreateSource: AccountCreateSource,
        productViewedAnalyticModel: ProductAnalyticsModel?,
        themeColors: ThemeV2Colors?
    ) {
        if (activity.isFinishing || activity.isDestroyed) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.infra_session_required_title)
            .setMessage(message?.takeIf { it.isNotBlank() } ?: activity.getString(R.string.infra_gated_login_message))
            .setPositiveButton(R.string.infra_sign_in) { dialog, _ ->
                dialog.dismiss()
                activity.startActivity(
                    UserAuthenticationNavigator.getIntent(
                        packageName = activity.packageName,
                        source = accountCreateSource,
                        productAnalyticsModel = productViewedAnalyticModel
                    )
                )
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
            .applyTheme(themeColors)
    }

    /**
     * The input dialog of the account screen (forgot password): [message] over the background
     * image ([backgroundUrl], [backgroundPlaceholderRes] meanwhile), an input with the hint
     * [placeholderText] and the button [positiveMessage] that dismisses the dialog and hands the
     * input to [positiveDialogAction].
     */
    fun inputDialog(
        context: Context,
        message: String,
        positiveMessage: String,
        backgroundUrl: String?,
        @DrawableRes backgroundPlaceholderRes: Int?,
        placeholderText: String?,
        hasCenteredText: Boolean,
        positiveDialogAction: (String) -> Unit,
        colors: ThemeV2Colors?
    ): DialogInputBinding {
        val binding = DialogInputBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context).setView(binding.root).create()
        binding.bind(
            context = context,
            message = message,
            positiveText = positiveMessage,
            backgroundUrl = backgroundUrl,
            backgroundRes = backgroundPlaceholderRes,
            hint = placeholderText,
            centered = hasCenteredText,
            colors = colors
        )
        binding.inlineDiscountCodes.visibility = View.GONE
        val submit = {
            val input = binding.input.text?.toString()?.trim().orEmpty()
            if (input.isNotEmpty()) {
                dialog.dismiss()
                positiveDialogAction(input)
            }
        }
        binding.positiveButton.setOnClickListener { submit() }
        binding.input.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) submit() }
        }
        dialog.show()
        return binding
    }

    /**
     * The input dialog of the cart (discount codes, gift cards): [message] over the background
     * image ([backgroundImageUrl], [backgroundResId] meanwhile), an input with the hint
     * [inputHintText] and the button [positiveButtonText] that hands the input to
     * [positiveButtonListener] and clears it. The dialog stays open: the codes already applied
     * show as pills ([discountCodePillItems], updated by the caller through the returned binding)
     * whose taps go to [listener].
     */
    fun inputDialog(
        context: Context,
        message: String,
        positiveButtonText: String,
        backgroundImageUrl: String?,
        @DrawableRes backgroundResId: Int?,
        inputHintText: String?,
        positiveButtonListener: (InputDialogResult) -> Unit,
        listener: InlineSelectorPillListener?,
        discountCodePillItems: List<InlineSelectorPillViewItem>,
        themeV2Colors: ThemeV2Colors?
    ): DialogInputBinding? {
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return null
        val binding = DialogInputBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context).setView(binding.root).create()
        binding.bind(
            context = context,
            message = message,
            positiveText = positiveButtonText,
            backgroundUrl = backgroundImageUrl,
            backgroundRes = backgroundResId,
            hint = inputHintText,
            centered = false,
            colors = themeV2Colors
        )
        listener?.let { binding.inlineDiscountCodes.init(listener = it, themeV2Colors = themeV2Colors, enableCloseIcon = true) }
        binding.inlineDiscountCodes.setPills(discountCodePillItems)
        val submit = {
            val input = binding.input.text?.toString()?.trim().orEmpty()
            if (input.isNotEmpty()) {
                binding.input.text?.clear()
                positiveButtonListener(InputDialogResult(input, dialog))
            }
        }
        binding.positiveButton.setOnClickListener { submit() }
        binding.input.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) submit() }
        }
        dialog.show()
        return binding
    }

    /**
     * The dialog telling the customer the checkout is busy and they are queued: [messages] holds
     * the title and the lines to show (defaults otherwise); the cancel button calls [onCancel].
     * Returns the builder, the caller shows it.
     */
    fun getCheckoutQueueDialog(
        context: Context,
        messages: List<String>?,
        colors: ThemeV2Colors?,
        onCancel: () -> Unit
    ): AlertDialog.Builder {
        val lines = messages.orEmpty().filter { it.isNotBlank() }
        val title = lines.firstOrNull() ?: context.getString(R.string.infra_checkout_queue_title)
        val message = lines.drop(1).joinToString("\n\n").ifBlank { context.getString(R.string.infra_checkout_queue_message) }
        val messageView = TextView(context).apply {
            text = message
            gravity = Gravity.CENTER_HORIZONTAL
            val padding = (24 * context.resources.displayMetrics.density).toInt()
            setPadding(padding, padding / 2, padding, 0)
            colors?.let { setTextColor(it.primaryTextColor(context)) }
        }
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setView(messageView)
            .setCancelable(false)
            .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
    }

    /** Lets the customer choose how to pay among [options]; the choice goes to [listener]. */
    fun showPaymentOptionsDialog(
        context: Context,
        options: List<PaymentType>,
        themeV2Colors: ThemeV2Colors?,
        listener: (PaymentType) -> Unit
    ) {
        if (options.isEmpty()) return
        AlertDialog.Builder(context)
            .setTitle(R.string.infra_payment_options_title)
            .setItems(options.map { it.paymentMethod }.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                options.getOrNull(which)?.let(listener)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
            .applyTheme(themeV2Colors)
    }

    /**
     * Lets the customer choose between shipping and store pickup; [onSelection] gets true for
     * store pickup.
     */
    fun showShippingOptionsDialog(
        context: Context,
        themeV2Colors: ThemeV2Colors?,
        onSelection: (Boolean) -> Unit
    ) {
        val items = arrayOf(
            context.getString(R.string.infra_shipping_option_delivery),
            context.getString(R.string.infra_shipping_option_pickup)
        )
        AlertDialog.Builder(context)
            .setTitle(R.string.infra_shipping_options_title)
            .setItems(items) { dialog, which ->
                dialog.dismiss()
                onSelection(which == 1)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
            .applyTheme(themeV2Colors)
    }

    private fun DialogInputBinding.bind(
        context: Context,
        message: String,
        positiveText: String,
        backgroundUrl: String?,
        backgroundRes: Int?,
        hint: String?,
        centered: Boolean,
        colors: ThemeV2Colors?
    ) {
        this.message.text = message
        if (centered) {
            this.message.gravity = Gravity.CENTER_HORIZONTAL
            input.gravity = Gravity.CENTER
        }
        input.hint = hint
        input.imeOptions = EditorInfo.IME_ACTION_DONE
        positiveButton.text = positiveText
        if (backgroundUrl.isNullOrBlank()) {
            if (backgroundRes != null && backgroundRes != 0) backgroundImage.setImageResource(backgroundRes)
            else backgroundImage.visibility = View.GONE
        } else {
            backgroundImage.setUrlWithOwner(context, backgroundUrl, backgroundRes?.takeIf { it != 0 })
        }
        colors?.let { theme ->
            root.setBackgroundColor(theme.modalBackgroundColor(context))
            this.message.setTextColor(theme.primaryTextColor(context))
            input.setTextColor(theme.primaryTextColor(context))
            input.setHintTextColor(theme.secondaryTextColor(context))
            input.background = GradientDrawable().apply {
                cornerRadius = 8 * context.resources.displayMetrics.density
                setColor(theme.inputBackgroundColor(context))
                setStroke((context.resources.displayMetrics.density).toInt().coerceAtLeast(1), theme.dividingLinesColor(context))
            }
            positiveButton.apply {
                backgroundTintList = ColorStateList.valueOf(theme.buttonPrimaryFillColor(context))
                strokeColor = ColorStateList.valueOf(theme.buttonPrimaryOutlineColor(context))
                setTextColor(theme.buttonPrimaryTextColor(context))
            }
        }
    }

    private fun AlertDialog.applyTheme(colors: ThemeV2Colors?) {
        colors ?: return
        val ctx = context
        window?.decorView?.background?.setTint(colors.modalBackgroundColor(ctx))
        getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(colors.brandPrimaryColor(ctx))
        getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(colors.secondaryTextColor(ctx))
        findViewById<TextView>(android.R.id.message)?.setTextColor(colors.primaryTextColor(ctx))
    }
}
