/*
 * Builds the sign-in dialog's texts from gatedLoginData, falling back to string resources for any
 * text it lacks, then shows an AlertDialog coloured from ThemeV2Colors. gatedLoginRepository's
 * pending items are cleared when gating refuses sign-in, when the cancel button is pressed and
 * when the dialog is cancelled. Pressing sign-in leaves them in place while the sign-in screen
 * opens.
 */
package co.belvirex.app.utils.usecases

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import co.belvirex.app.R
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.pokos.usergating.GatedLoginData
import co.belvirex.commondomain.repositories.GatedLoginRepositoryInterface
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import com.belvirex.tracker.events.AccountCreateSource
import javax.inject.Inject

/**
 * Shows the "sign in required" dialog of content only signed-in customers may use (gated items):
 * signing in opens the sign-in screen (for a result through [ActivityResultLauncher] when given),
 * cancelling drops the items that were waiting for the sign-in.
 */
class ShowGatedLoginDialogUseCase @Inject constructor(
    private val resourceRepository: ResourceRepositoryInterface,
    @Suppress("unused") private val shopifyStoreRepository: ShopifyStoreRepositoryInterface,
    private val themeV2Colors: ThemeV2Colors
) {

    operator fun invoke(
        activity: Activity,
        accountCreateSource: AccountCreateSource,
        gatedLoginData: GatedLoginData?,
        gatedLoginRepository: GatedLoginRepositoryInterface,
        paymentType: PaymentType?,
        activityResultLauncher: ActivityResultLauncher<Intent>? = null
    ) {
        // A dialog cannot be shown over an activity that is finishing or destroyed; nothing is
        // shown and the pending items are kept.
        if (activity.isFinishing || activity.isDestroyed) return
        // Only an explicit false refuses: null data or a null flag still shows the dialog.
        if (gatedLoginData?.isGatedLoginAllowed == false) {
            gatedLoginRepository.clearPendingItems()
            return
        }

        val title = gatedLoginData?.title ?: resourceRepository.getString(R.string.infra_gated_login_title)
        // Message and optional subtext are joined by a blank line, so "A" and "B" give "A\n\nB";
        // without a subtext only the message remains.
        val message = listOfNotNull(
            gatedLoginData?.message ?: resourceRepository.getString(R.string.infra_gated_login_message),
            gatedLoginData?.subtext
        ).joinToString("\n\n")
        // signInButtonText wins over buttonText, and the string resource comes last.
        val signInText = gatedLoginData?.signInButtonText ?: gatedLoginData?.buttonText
            ?: resourceRepository.getString(R.string.infra_sign_in)
        val cancelText = gatedLoginData?.cancelButtonText ?: resourceRepository.getString(android.R.string.cancel)

        val dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(signInText) { _, _ ->
                val intent = UserAuthenticationNavigator.getIntent(
                    packageName = activity.packageName,
                    source = accountCreateSource,
                    paymentType = paymentType ?: gatedLoginData?.paymentType
                )
                // With a launcher, the caller receives the sign-in result; otherwise the screen is
                // simply started.
                if (activityResultLauncher != null) {
                    activityResultLauncher.launch(intent)
                } else {
                    activity.startActivity(intent)
                }
            }
            .setNegativeButton(cancelText) { _, _ -> gatedLoginRepository.clearPendingItems() }
            .setOnCancelListener { gatedLoginRepository.clearPendingItems() }
            .create()
        // Colours are set on show because the dialog's window and buttons are only ready then.
        dialog.setOnShowListener {
            dialog.window?.decorView?.setBackgroundColor(themeV2Colors.modalBackgroundColor(activity))
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(themeV2Colors.brandPrimaryColor(activity))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(themeV2Colors.secondaryTextColor(activity))
        }
        dialog.show()
    }

}
