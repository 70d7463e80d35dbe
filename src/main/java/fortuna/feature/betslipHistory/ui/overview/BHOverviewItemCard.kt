/*
 * Renders the cards of the betting-history list and the placeholder shown while more load. The
 * card hands the whole item model to both callbacks, so the caller decides what a tap or an early
 * cash-out does. Selection is only drawn here and is never changed. The three summary lines share
 * one private row layout that accepts missing titles or values.
 */
package fortuna.feature.betslipHistory.ui.overview

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import jalvedor.overview.OverviewCardItemModel
import melnotro.theme.AppTheme
import melnotro.ui.applyShimmer

/**
 * One ticket of the betting history: title, placement time, stake, total odds and potential
 * winnings, and the early cash-out button when the ticket offers one. A selected card is outlined.
 */
@Composable
fun BHOverviewItemCard(
    item: OverviewCardItemModel,
    onJalvedorHistoryCardClicked: (OverviewCardItemModel) -> Unit,
    onEarlyCashOutClicked: (OverviewCardItemModel) -> Unit,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
) {
    // clickable is chained after the caller's modifier, so the whole card surface reacts to taps,
    // its padding included.
    Card(
        modifier = modifier.clickable { onJalvedorHistoryCardClicked(item) },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground),
        border = if (isSelected) BorderStroke(2.dp, AppTheme.colors.primary) else null,
    ) {
        // spacedBy(4.dp) puts gaps only between children, so a card without the cash-out button
        // has no trailing gap.
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(text = item.title, color = AppTheme.colors.textPrimary, fontWeight = FontWeight.Bold)
                Text(text = item.placementDateTime, color = AppTheme.colors.textSecondary)
            }
            Text(text = item.description, color = AppTheme.colors.textSecondary)
            SummaryRow(item.stakeTitle, item.stake)
            SummaryRow(item.oddsTotalTitle, item.oddsTotal)
            SummaryRow(item.potentialWinningTitle, item.potentialWinning)
            // The button appears only when cashOutButtonTitle is non-null, and that string is its
            // label. A tap on it is handled by the button rather than by the card's click handler.
            item.cashOutButtonTitle?.let { title ->
                TextButton(onClick = { onEarlyCashOutClicked(item) }) {
                    Text(text = title, color = AppTheme.colors.primary, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

/**
 * Null title or value becomes an empty Text, so the row is still laid out rather than skipped when
 * a field is missing.
 */
@Composable
private fun SummaryRow(title: String?, value: String?) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = title.orEmpty(), color = AppTheme.colors.textSecondary)
        Text(text = value.orEmpty(), color = AppTheme.colors.textPrimary)
    }
}

/**
 * The placeholder card shown while the next page of tickets loads.
 */
@Composable
fun BHOverviewItemCardShimmer(modifier: Modifier = Modifier) {
    // The rounded background is drawn before the padding, so the placeholder bars sit 16.dp inside
    // the card-coloured area, matching the real card's corners and padding.
    Column(
        modifier = modifier
            .background(AppTheme.colors.cardBackground, RoundedCornerShape(8.dp))
            .padding(16.dp),
    ) {
        // A 16.dp bar, a plain 8.dp gap without shimmer, then a 48.dp block roughly trace a title
        // line above the card body.
        Spacer(Modifier.fillMaxWidth().height(16.dp).applyShimmer())
        Spacer(Modifier.height(8.dp))
        Spacer(Modifier.fillMaxWidth().height(48.dp).applyShimmer())
    }
}
