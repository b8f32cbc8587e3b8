/*
 * Shows the data opt-out screen. DataOptOutScreen starts the view model's fetch and feeds its
 * collected state into DataOptOutContent, which draws either a loading indicator or the loaded
 * page with its switch, privacy link and error snackbar. User actions return to the same view
 * model as events: a toggle sends the current opt-out value, and a shown error is acknowledged
 * with DismissError. The resource of the shown error is remembered locally because the snackbar
 * slot reads it separately from the state.
 */
package co.belvirex.app.account.modules.usersettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import co.belvirex.app.account.R
import co.belvirex.app.utils.navigation.WebViewNavigator
import co.belvirex.commonuicompose.components.BelvirexSnackbar
import co.belvirex.commonuicompose.components.BelvirexSurface
import co.belvirex.commonuicompose.components.LoadingStateStandard
import co.belvirex.commonuicompose.components.TertiaryButton
import co.belvirex.commonuicompose.theme.BelvirexTheme

/** The data opt-out screen of [fragment]: the customer's choice to keep their data from third parties. */
@Composable
fun DataOptOutScreen(fragment: DataOptOutFragment) {
    // Taken from the fragment, so the same instance serves every recomposition.
    val viewModel = fragment.dataOptOutViewModel
    // Keyed on the view model, the fetch runs when the screen enters composition and again only if
    // a different view model instance arrives; recompositions do not refetch.
    LaunchedEffect(viewModel) { viewModel.fetchData() }
    // Collected with the lifecycle, so state updates are not drawn while the fragment is below
    // started.
    val state by viewModel.state.collectAsStateWithLifecycle()
    DataOptOutContent(state = state, eventHandler = viewModel)
}

@Composable
fun DataOptOutContent(
    state: DataOptOutContract.State,
    eventHandler: DataOptOutContract.EventHandler,
    modifier: Modifier = Modifier
) {
    val colors = BelvirexTheme.colorPalette
    val snackbarHostState = remember { SnackbarHostState() }
    // Resource of the error on the snackbar; it stays null until a first error, and the slot then
    // falls back to the generic error message.
    var shownErrorRes by remember { mutableStateOf<Int?>(null) }
    BelvirexSurface {
        Box(modifier = modifier.fillMaxSize()) {
            // Only the Loading and Loaded branches draw content; the snackbar host below is drawn
            // in either case.
            when (state) {
                is DataOptOutContract.State.Loading -> LoadingStateStandard()
                is DataOptOutContract.State.Loaded -> {
                    // Read during composition so the privacy link's click, which runs outside
                    // composition, can still open the web view with it.
                    val context = LocalContext.current
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .padding(BelvirexTheme.spacing.margin),
                        verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.medium)
                    ) {
                        Text(
                            text = stringResource(R.string.data_opt_out_title),
                            style = BelvirexTheme.typography.h3,
                            color = colors.textColors.primaryColor
                        )
                        // A null app name is formatted as an empty string rather than the text
                        // "null".
                        Text(
                            text = stringResource(R.string.data_opt_out_description, state.appName.orEmpty()),
                            style = BelvirexTheme.typography.supportingText,
                            color = colors.textColors.secondaryColor
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            val label = stringResource(R.string.data_opt_out_toggle_label)
                            Text(
                                text = label,
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(end = BelvirexTheme.spacing.grid.small),
                                style = BelvirexTheme.typography.mainText,
                                color = colors.textColors.primaryColor
                            )
                            // The switch shows the state's value and does not flip by itself: the
                            // new checked value is ignored, and the event carries the current
                            // value, e.g. true while opted out. It is disabled while the loaded
                            // state is loading, and its content description repeats the label so
                            // accessibility services can name it.
                            Switch(
                                checked = state.optedOut,
                                enabled = !state.isLoading,
                                onCheckedChange = {
                                    eventHandler.invoke(DataOptOutContract.Event.ToggleDataOptOut(state.optedOut))
                                },
                                modifier = Modifier.semantics { contentDescription = label },
                                colors = SwitchDefaults.colors(
                                    checkedTrackColor = colors.coreColors.brandPrimary,
                                    checkedThumbColor = colors.buttonColors.primaryText
                                )
                            )
                        }
                        // The privacy link appears only when the state carries a URL.
                        state.privacyUrl?.let { url ->
                            TertiaryButton(
                                null,
                                stringResource(R.string.data_opt_out_privacy_policy),
                                { WebViewNavigator.openWebViewActivity(context = context, url = url, openMarketLinks = true) },
                                Modifier
                            )
                        }
                    }
                    // The message is resolved during composition because stringResource cannot be
                    // called from the effect's coroutine.
                    state.errorMessageRes?.let { messageRes ->
                        val message = stringResource(messageRes)
                        // Keyed on the resource, the effect runs once per distinct error. It
                        // records the resource, suspends while the snackbar shows, then sends
                        // DismissError. If the error changes or clears first, the effect is
                        // cancelled and no DismissError is sent. The same error arriving again
                        // after being cleared shows again.
                        LaunchedEffect(messageRes) {
                            // Set before showing, so the custom snackbar draws this error's
                            // resource rather than the generic one.
                            shownErrorRes = messageRes
                            snackbarHostState.showSnackbar(message)
                            eventHandler.invoke(DataOptOutContract.Event.DismissError)
                        }
                    }
                }
            }
            // The host lies over the page at the bottom. Its custom snackbar ignores the text
            // given to showSnackbar and draws the remembered resource instead.
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.align(Alignment.BottomCenter),
                snackbar = {
                    BelvirexSnackbar(
                        text = shownErrorRes ?: R.string.generic_error_message,
                        accentColor = colors.stateColors.error,
                        iconRes = R.drawable.ic_exclamation_mark
                    )
                }
            )
        }
    }
}
