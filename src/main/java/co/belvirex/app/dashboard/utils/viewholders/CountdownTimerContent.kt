/*
 * The composable is stateless: it draws only the block, segments and color passed in, so the
 * caller must supply new segments for the digits to change. The title and the segment row sit in a
 * centered, full-width column.
 */
package co.belvirex.app.dashboard.utils.viewholders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.commondomain.pokos.ClockSegment

/**
 * The countdown timer block: its title over one column per clock segment (the remaining days, hours, minutes
 * and seconds, each with its label), in the block's text color when it has one.
 */
@Composable
fun CountdownTimerContent(
    block: DashboardBlock.CountdownTimerBlock,
    segments: List<ClockSegment>,
    textColor: Color?
) {
    // A null color becomes Color.Unspecified, which lets Text fall back to its style's or the
    // surrounding content color.
    val color = textColor ?: Color.Unspecified
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A blank title removes the title Text entirely, together with its 8dp bottom gap.
        if (block.title.isNotBlank()) {
            Text(
                text = block.title,
                color = color,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(bottom = 8.dp)
            )
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Segments are drawn in list order, 16dp apart; an empty list leaves an empty row
            // under the title.
            segments.forEach { segment ->
                val (value, label, testTag) = segment
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // padStart only fills up to two characters: 5 shows as "05", while 123 stays
                    // "123".
                    Text(
                        text = value.toString().padStart(2, '0'),
                        color = color,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.testTag(testTag)
                    )
                    Text(
                        text = label,
                        color = color,
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}
