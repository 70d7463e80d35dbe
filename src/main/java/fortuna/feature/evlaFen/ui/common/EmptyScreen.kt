/*
 * Lays out the empty or error page from an EmptyScreenState as a centered column: a 64dp icon, a
 * title, a message and an optional button.
 */
package fortuna.feature.evlaFen.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import evlafen.presentation.EmptyScreenState
import fortuna.core.compose.theme.AppTheme
import fortuna.core.compose.ui.ods.button

/** Empty or error page of the ticket arena lists: icon, title, message and, when the state has one, its button. */
@Composable
fun EmptyScreen(modifier: Modifier, state: EmptyScreenState) {
    // The caller's modifier comes first, so the 32dp and 24dp padding is applied inside whatever
    // size the caller sets. Items are 8dp apart and centered vertically as a group.
    Column(
        modifier = modifier.padding(horizontal = 32.dp, vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
    ) {
        Image(painterResource(state.icon), contentDescription = null, modifier = Modifier.size(64.dp))
        Text(state.title, style = AppTheme.typography.bodyHeading, color = AppTheme.colors.textPrimary, textAlign = TextAlign.Center)
        Text(state.message, style = AppTheme.typography.body, color = AppTheme.colors.textSecondary, textAlign = TextAlign.Center)
        // A null button draws nothing; the states built by TopBetListBaseViewModel always pass
        // null here.
        state.button?.let { button(it) }
    }
}
