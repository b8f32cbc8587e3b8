/*
 * Shows a confirmation screen for deleting the account and reacts to the view model's UI state.
 * DeleteAccountScreen tells a host AccountListener that the screen is shown and collects the view
 * model's uiState. It passes the buttons-enabled flag and the delete callback down to
 * DeleteAccountContent, which draws the top bar, app icon, texts and two buttons. After the
 * content is drawn, the current state picks what appears on top: an error snackbar, a loading
 * indicator or a success snackbar on the Activity. The close icon and the cancel button only
 * navigate up; deletion goes through the view model's onDeleteClicked.
 */
package co.belvirex.app.account.modules.myAccount.deleteAccount

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.listeners.AccountListener
import co.belvirex.commonui.extensions.activity.showSuccessSnackbar
import co.belvirex.commonuicompose.components.LoadingStateStandard
import co.belvirex.commonuicompose.components.SecondaryButton
import co.belvirex.commonuicompose.components.SideBySideContainer
import co.belvirex.commonuicompose.components.SmallButton
import co.belvirex.commonuicompose.components.BelvirexTopAppBar
import co.belvirex.commonuicompose.components.BelvirexSurface
import co.belvirex.commonuicompose.theme.BelvirexTheme
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

@Composable
fun DeleteAccountScreen(
    context: Context,
    navController: NavHostController,
    modifier: Modifier = Modifier,
    deleteAccountViewModel: DeleteAccountViewModel = viewModel()
) {
    (context as? AccountListener)?.run {
        // This runs during composition, so it runs again each time this function recomposes. If
        // the context does not implement AccountListener, the safe cast yields null and nothing is
        // called.
        onShowDeleteAccount()
    }

    // The host state is remembered so the same instance survives recomposition, and the
    // LaunchedEffect below uses it as its key.
    val scaffoldState: SnackbarHostState = remember { SnackbarHostState() }
    // Each new value emitted by uiState recomposes this function. The delegated property is read
    // through getValue.
    val deleteAccountState by deleteAccountViewModel.uiState.collectAsState()

    BelvirexSurface {
        DeleteAccountContent(
            navController = navController,
            appIcon = deleteAccountViewModel.appIcon.orEmpty(),
            onDeleteClicked = deleteAccountViewModel::onDeleteClicked,
            enabled = deleteAccountState.buttonsEnabled,
            modifier = modifier
                .fillMaxSize()
                .padding(BelvirexTheme.spacing.margin),
        )

        // The state is bound to a local val because a delegated property cannot be smart-cast. The
        // local lets each branch read fields such as message.
        when (val state = deleteAccountState) {
            is DeleteAccountUIState.Error -> {
                // Here message is a string resource id. It is resolved during composition because
                // stringResource is composable and cannot be called inside the coroutine below.
                val errorMessage = stringResource(id = state.message)
                val errorColor = BelvirexTheme.colorPalette.stateColors.error
                // The snackbar uses the theme's error color as its container color instead of the
                // default.
                SnackbarHost(hostState = scaffoldState) { snackbarData ->
                    Snackbar(snackbarData = snackbarData, containerColor = errorColor)
                }
                // The key never changes, so the effect starts when the Error branch enters
                // composition. It does not restart while the screen stays in that branch.
                LaunchedEffect(scaffoldState) {
                    scaffoldState.showSnackbar(errorMessage)
                }
            }

            is DeleteAccountUIState.Loading -> LoadingStateStandard()
            is DeleteAccountUIState.Success -> {
                // Show success message
                (context as Activity).showSuccessSnackbar(
                    state.message,
                    BelvirexBaseApplication.instance.themesComponent.themeV2Colors,
                )
            }
            else -> {}
        }
    }
}

/**
 * GlideImage is an experimental Glide Compose API, so the function must opt in.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun DeleteAccountContent(
    navController: NavHostController,
    appIcon: String,
    onDeleteClicked: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier
) {
    // The close icon does the same thing as the cancel button: it pops back with navigateUp and
    // never deletes.
    BelvirexTopAppBar(
        title = stringResource(id = R.string.delete_account_title),
        iconEnd = R.drawable.ic_close,
        onEndAction = { navController.navigateUp() },
    )

    // The caller's modifier, which carries fillMaxSize and the theme margin from
    // DeleteAccountScreen, is applied only to this column, not to the top bar.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {

        // appIcon is given to Glide as the model. The screen passes an empty string when the view
        // model's appIcon is null.
        GlideImage(
            modifier = Modifier
                .size(120.dp)
                .clip(BelvirexTheme.shapes.card),
            model = appIcon,
            contentScale = ContentScale.Crop,
            contentDescription = stringResource(R.string.ic_delete_account),
        )

        Spacer(Modifier.size(BelvirexTheme.spacing.grid.medium))

        Text(
            modifier = Modifier.padding(bottom = 8.dp),
            text = stringResource(id = R.string.delete_account_body_title),
            color = BelvirexTheme.colorPalette.textColors.primaryColor,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = BelvirexTheme.typography.mainText
        )

        Text(
            text = stringResource(id = R.string.delete_account_body_subtitle),
            color = BelvirexTheme.colorPalette.textColors.secondaryColor,
            textAlign = TextAlign.Center,
            style = BelvirexTheme.typography.mainText
        )

        Spacer(Modifier.size(BelvirexTheme.spacing.grid.medium))

        // Both buttons share the enabled flag. While the state reports buttons disabled, neither
        // cancel nor delete reacts.
        SideBySideContainer(
            firstButtonComposable = {
                SmallButton(
                    onClick = { navController.navigateUp() },
                    text = stringResource(id = R.string.cancel_button_label),
                    enabled = enabled
                )
            },
            secondButtonComposable = {
                SecondaryButton(
                    text = stringResource(R.string.delete_account_download_button_label),
                    onClick = { onDeleteClicked() },
                    enabled = enabled,
                    modifier = Modifier
                        .padding(vertical = BelvirexTheme.spacing.grid.medium)
                        .width(167.dp),
                )
            }
        )
    }
}

/**
 * The preview draws only the content on a fixed device spec, with an empty icon, a no-op delete
 * action and enabled buttons.
 */
@Preview(device = "spec:shape=Normal,width=480,height=640,unit=dp,dpi=440")
@Composable
fun AccountDeletionContentPreview() {
    DeleteAccountContent(
        navController = rememberNavController(),
        appIcon = "",
        onDeleteClicked = {},
        enabled = true,
    )
}
