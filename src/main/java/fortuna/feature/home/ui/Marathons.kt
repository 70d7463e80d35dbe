/*
 * Draws the home page marathon section from the state of MarathonListViewModel: the section name,
 * then a horizontal row of cards built from MarathonState. The view model's StateFlow starts at
 * null and is filled from the repository. The section therefore appears only after a list has been
 * formatted, and only while isWidgetVisible holds. Every card tap goes to the same
 * onMarathonClicked, which opens the marathon screen without passing the card's id.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import fortuna.feature.home.presentation.MarathonListViewModel
import fortuna.feature.home.presentation.MarathonState
import melnotro.theme.AppTheme
import org.koin.androidx.compose.koinViewModel

/**
 * The marathons of the home page: the section title over a row of marathon cards (title, status,
 * days and players). A card opens the marathon screen. Nothing is drawn while the section is hidden.
 */
@Composable
internal fun Marathons(viewModel: MarathonListViewModel = koinViewModel()) {
    // collectAsState reads the StateFlow's current value directly, so no initial value is needed.
    val state by viewModel.state.collectAsState()
    val section = state ?: return
    // A formatted section can still be hidden, so the flag is checked before any layout.
    if (!section.isWidgetVisible) return
    Column(modifier = Modifier.fillMaxWidth().padding(top = 14.dp)) {
        Text(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 10.dp),
            text = section.sectionName,
            style = AppTheme.typography.title,
            color = AppTheme.colors.textPrimary,
        )
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Only the MarathonState elements of the section's list get a card, in list order.
            items(section.marathons.filterIsInstance<MarathonState>()) { marathon ->
                Card(
                    modifier = Modifier
                        .width(220.dp)
                        .clickable { viewModel.onMarathonClicked() },
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(containerColor = AppTheme.colors.surfaceLevel1),
                ) {
                    // The lines stack with 4 dp gaps inside 12 dp of padding.
                    Column(
                        modifier = Modifier.padding(12.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        // Titles may take two lines before an ellipsis, so card heights can differ
                        // by one line.
                        Text(
                            text = marathon.title,
                            style = AppTheme.typography.body,
                            fontWeight = FontWeight.Bold,
                            color = AppTheme.colors.textPrimary,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                        )
                        Text(
                            text = marathon.statusText,
                            style = AppTheme.typography.body,
                            color = AppTheme.colors.textSecondary,
                        )
                        // Days left of the total while running, and the number of players.
                        if (marathon.running) {
                            // The figure is elapsed days over total days: with totalDays 30 and
                            // remainingDays 12, it reads 18/30 after the day label.
                            Text(
                                text = "${marathon.dayLabel} ${marathon.totalDays - marathon.remainingDays}/${marathon.totalDays}",
                                style = AppTheme.typography.body,
                                color = AppTheme.colors.textSecondary,
                            )
                        }
                        // The player count is always shown, after the player label and a space, as
                        // in "Players 12" for a label of "Players".
                        Text(
                            text = "${marathon.playerLabel} ${marathon.players}",
                            style = AppTheme.typography.body,
                            color = AppTheme.colors.textSecondary,
                        )
                    }
                }
            }
        }
    }
}
