/*
 * Draws a placeholder of fixed-size boxes while live events load, each shaded by applyShimmer and
 * stacked in one padded column with 8 dp gaps.
 */
package fortuna.core.live.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import melnotro.ui.applyShimmer

/**
 * The loading placeholder of live events: a row of [chipCount] shimmering sport chips (none by
 * default) over [rowCount] shimmering event rows.
 */
@Composable
fun LiveEventsShimmer(chipCount: Int = 0, rowCount: Int = 1) {
    Column(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Skipping the Row at zero keeps Column from spacing an empty child above the event boxes.
        if (chipCount > 0) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                repeat(chipCount) {
                    Box(modifier = Modifier.width(48.dp).height(32.dp).applyShimmer())
                }
            }
        }
        // A rowCount of 0 or below adds no boxes; the default of 1 gives one 72 dp box.
        repeat(rowCount) {
            Box(modifier = Modifier.fillMaxWidth().height(72.dp).applyShimmer())
        }
    }
}
