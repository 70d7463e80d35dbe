/*
 * Renders the marathon screen's full list as a vertical column of cards. The list comes from the
 * marathons flow of MarathonViewModel, which is taken from Koin. Each marathon becomes one card
 * whose lines appear only for the values it has and is allowed to show.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cz.pelvalin.fortuna.viewmodel.MarathonViewModel
import org.koin.androidx.compose.koinViewModel
import melnotro.theme.AppTheme

/**
 * The marathons (betting contests) the CMS lists, from the screen's MarathonViewModel, a card each: its title, prizes and minimal stake, its dates and
 * players where the marathon shows them, and its info text.
 */
@Composable
fun MarathonDetail() {
    val viewModel = koinViewModel<MarathonViewModel>()
    // Starts empty, so the list stays blank until the view model emits.
    val marathons by viewModel.marathons.collectAsState(initial = emptyList())
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Keying by id lets the list keep each card's state when marathons are added, removed or
        // reordered; the ids must be unique, because the lazy list rejects duplicate keys.
        items(marathons, key = { it.id }) { marathon ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.surface, RoundedCornerShape(8.dp))
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // A missing title becomes an empty line rather than skipping the Text.
                Text(marathon.title.orEmpty(), color = AppTheme.colors.textPrimary, fontWeight = FontWeight.Bold)
                listOfNotNull(marathon.totalPrize, marathon.approxPrize, marathon.minimalPrize, marathon.minimalStake)
                    .forEach { Text(it, color = AppTheme.colors.textPrimary) }
                // A start or end date is listed only when its show flag allows it; when both are
                // shown they are joined by a dash, and when one is shown it stands alone.
                val dates = listOfNotNull(
                    marathon.start?.takeIf { marathon.showStart }?.toString(DATE_PATTERN),
                    marathon.end?.takeIf { marathon.showEnd }?.toString(DATE_PATTERN),
                )
                if (dates.isNotEmpty()) Text(dates.joinToString(" – "), color = AppTheme.colors.textSecondary)
                // The player count and total follow the same rule, joined as in 12 / 40.
                val players = listOfNotNull(
                    marathon.players?.takeIf { marathon.showPlayers },
                    marathon.playersTotal?.takeIf { marathon.showPlayersTotal },
                )
                if (players.isNotEmpty()) Text(players.joinToString(" / "), color = AppTheme.colors.textSecondary)
                marathon.info?.let { Text(it, color = AppTheme.colors.textSecondary) }
            }
        }
    }
}

/**
 * Day and month without leading zeros and a four-digit year, as Joda-Time's DateTime.toString
 * reads the pattern.
 */
private const val DATE_PATTERN = "d.M.yyyy"
