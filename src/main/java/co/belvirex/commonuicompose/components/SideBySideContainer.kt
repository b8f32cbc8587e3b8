/*
 * Places two caller-supplied buttons in one full-width Row. spacedBy with CenterHorizontally both
 * puts the small grid gap between them and centres the pair, and the centring relies on
 * fillMaxWidth leaving free space.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * Two buttons next to each other, centred, with the grid's spacing between them.
 */
@Composable
fun SideBySideContainer(
    firstButtonComposable: @Composable () -> Unit,
    secondButtonComposable: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.small, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The first composable is placed at the start of the row and the second after it, in
        // layout direction.
        firstButtonComposable()
        secondButtonComposable()
    }
}
