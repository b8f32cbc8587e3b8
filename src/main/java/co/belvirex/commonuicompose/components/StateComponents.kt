/*
 * Supplies three standard screen states built from theme values: an empty message with an icon, an
 * inline progress spinner and a full-screen overlay spinner. Each of them takes up all the space
 * its parent gives.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * The standard empty state: an icon and a "nothing here yet" text, centred.
 */
@Composable
fun EmptyStateStandard(
    modifier: Modifier = Modifier,
    message: String = stringResource(R.string.ui_empty_state_message)
) {
    // The default message is read from the string resource during composition, so it follows the
    // current locale; callers may pass any text instead.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(BelvirexTheme.spacing.margin),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ui_ic_empty_state),
            contentDescription = null,
            modifier = Modifier.size(BelvirexTheme.dimensions.icons.large),
            colorFilter = ColorFilter.tint(BelvirexTheme.colorPalette.coreColors.secondaryIcon)
        )
        // A square spacer gives the small grid gap between the icon and the text.
        Spacer(Modifier.size(BelvirexTheme.spacing.grid.small))
        Text(
            text = message,
            style = BelvirexTheme.typography.mainText,
            color = BelvirexTheme.colorPalette.textColors.secondaryColor,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The standard loading state: a progress indicator in the brand colour, centred in the available space.
 */
@Composable
fun LoadingStateStandard(modifier: Modifier = Modifier) {
    // Unlike FullScreenLoading, this has no backdrop and does not intercept touches.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = BelvirexTheme.colorPalette.coreColors.brandPrimary)
    }
}

/**
 * A loading indicator over the whole screen that also blocks touches to the content below.
 */
@Composable
fun FullScreenLoading(modifier: Modifier = Modifier) {
    // The modal background at 60% alpha dims the content below but still shows it. The clickable
    // with an empty handler and no indication consumes taps, so they do not reach that content,
    // and it shows no ripple. The interaction source is remembered so that it survives
    // recompositions.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(BelvirexTheme.colorPalette.coreColors.modalBackground.copy(alpha = 0.6f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {}
            ),
        contentAlignment = Alignment.Center
    ) {
        // The spinner is fixed at 48 dp here, while LoadingStateStandard keeps the indicator's
        // default size.
        CircularProgressIndicator(
            modifier = Modifier.size(48.dp),
            color = BelvirexTheme.colorPalette.coreColors.brandPrimary
        )
    }
}
