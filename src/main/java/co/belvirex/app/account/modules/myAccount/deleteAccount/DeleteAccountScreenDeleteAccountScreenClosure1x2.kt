/*
 * Renders the account-deletion error snackbar as a composable function object, with fixed text and
 * an exclamation icon tinted by the given error color.
 */
package co.belvirex.app.account.modules.myAccount.deleteAccount

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import co.belvirex.app.account.R
import co.belvirex.commonuicompose.components.BelvirexSnackbar

internal class DeleteAccountScreenDeleteAccountScreenClosure1x2(private val errorColor: Color) : @Composable (SnackbarData) -> Unit {
    @Composable
    override fun invoke(it: SnackbarData) {
        BelvirexSnackbar(
            // string resource id
            text = R.string.account_delete_error,
            accentColor = errorColor,
            iconRes = R.drawable.ic_exclamation_mark
        )
    }
}
