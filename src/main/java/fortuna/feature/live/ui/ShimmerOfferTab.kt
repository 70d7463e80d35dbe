/*
 * Draws a loading skeleton for the offer tab: a row of shimmering chip shapes above six empty
 * cards that share the remaining height.
 */
package fortuna.feature.live.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import melnotro.theme.AppTheme
import melnotro.ui.applyShimmer

@Composable
fun ShimmerOfferTab() {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // User scrolling is disabled, so the 860 dp of chips (10 × (80 + 6) dp) run past narrow
        // screens and cannot be moved. The scroll state is remembered here.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, top = 12.dp, bottom = 12.dp)
                .horizontalScroll(androidx.compose.foundation.rememberScrollState(), enabled = false),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shimmer placeholders for tab chips
            repeat(10) {
                // Clipping before applyShimmer keeps the shimmer inside the chip's 20.dp rounded
                // shape.
                Box(
                    modifier = Modifier
                        .height(32.dp)
                        .width(80.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .applyShimmer()
                )
                Spacer(modifier = Modifier.width(6.dp))
            }
            Spacer(modifier = Modifier.height(20.dp))
        }

        // Shimmer offer card placeholders
        repeat(6) {
            // weight(1f) gives the six cards equal shares of the height left below the chip row.
            // For example, 600 dp splits into 100 dp slots, and each card is 92 dp after its 4 dp
            // top and bottom padding.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                shape = RoundedCornerShape(8.dp),
                colors = androidx.compose.material3.CardDefaults.cardColors(
                    containerColor = AppTheme.colors.surfaceLevel1
                ),
                elevation = androidx.compose.material3.CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {}
        }
    }
}
