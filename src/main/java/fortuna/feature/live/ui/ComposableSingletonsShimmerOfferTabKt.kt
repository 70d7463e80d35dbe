/*
 * Holds two shared composable bodies for the offer tab placeholder. lambda1 fills a card column
 * with a header row, a divider and three button blocks, and each of these shapes ends its modifier
 * chain with applyShimmer. lambda2 composes ShimmerOfferTab itself for preview.
 */
package fortuna.feature.live.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import melnotro.theme.AppTheme
import melnotro.ui.applyShimmer

// Composable lambdas of ShimmerOfferTab that capture nothing, created once.
internal object ComposableSingletonsShimmerOfferTabKt {
    /**
     * Card content of the placeholder (ShimmerOfferTab.kt:62): a header row with a 40%-wide title bar and a round
     * icon, a divider, then three equally wide odd buttons.
     */
    val lambda1: @Composable ColumnScope.() -> Unit = {
        Column(
            Modifier.background(AppTheme.colors.cardBackground),
            verticalArrangement = Arrangement.spacedBy(0.dp),
        ) {
            // The 12 dp vertical padding around 20 dp tall children makes the header 44 dp high.
            Row(
                Modifier.fillMaxWidth().padding(vertical = 12.dp, horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // fillMaxWidth(0.4f) takes 40% of the width left after padding: a 360 dp row minus
                // 2 × 16 dp leaves 328 dp, so the bar is about 131 dp wide. SpaceBetween pushes
                // the circle to the far end.
                Box(Modifier.height(20.dp).fillMaxWidth(0.4f).applyShimmer())
                // applyShimmer comes after clip in the chain, so it sits inside the circular clip.
                Box(Modifier.size(20.dp).clip(CircleShape).applyShimmer())
            }
            // The 16 dp horizontal padding lines the 2 dp divider up with the header's content
            // edges.
            Divider(Modifier.fillMaxWidth().padding(horizontal = 16.dp).applyShimmer(), thickness = 2.dp)
            // Three 8 dp gaps are not needed here, only two: 328 dp minus 16 dp leaves 312 dp, so
            // each weighted button is 104 dp wide.
            Row(
                Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Box(Modifier.weight(1f).height(40.dp).applyShimmer())
                Box(Modifier.weight(1f).height(40.dp).applyShimmer())
                Box(Modifier.weight(1f).height(40.dp).applyShimmer())
            }
        }
    }

    /**
     * The preview (ShimmerOfferTab.kt:129): the whole placeholder tab.
     */
    val lambda2: @Composable () -> Unit = {
        ShimmerOfferTab()
    }
}
