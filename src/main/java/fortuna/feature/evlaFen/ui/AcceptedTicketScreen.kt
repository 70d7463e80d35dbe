/*
 * Shows the screen after a ticket is accepted or prepared. The title is chosen by prepared, the
 * ticket id appears when there is one, and two full-width buttons hand control back through
 * NavigationCallbacks. All texts are looked up by key in the TranslationsRepository taken from
 * Koin.
 */
package fortuna.feature.evlaFen.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.compose.theme.AppTheme
import melnotro.navigation.NavigationCallbacks
import org.koin.compose.koinInject

/**
 * The accepted ticket when the ticket arena is on, or the prepared one ([prepared]: a ticket for a
 * branch): its title, the ticket's id, continue (home) and the betting history, through the ticket
 * screen's callbacks.
 */
@Composable
fun AcceptedTicketScreen(ticketId: String?, buttonsListener: NavigationCallbacks, prepared: Boolean = false) {
    val translations: TranslationsRepository = koinInject()
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = translations.getString(if (prepared) "ticket.prepared.title" else "ticket.accepted.title"), color = AppTheme.colors.textPrimary)
        // A null or empty id hides this line. Otherwise the id is passed as the argument of the
        // ticket.accepted.id string.
        if (!ticketId.isNullOrEmpty()) {
            Text(text = translations.getString("ticket.accepted.id", ticketId), color = AppTheme.colors.textPrimary)
        }
        // Continue calls onConfirm and the history button calls onCancel; what each does is up to
        // the listener.
        Button(onClick = { buttonsListener.onConfirm() }, modifier = Modifier.fillMaxWidth()) {
            Text(text = translations.getString("ticket.accepted.continue"))
        }
        OutlinedButton(onClick = { buttonsListener.onCancel() }, modifier = Modifier.fillMaxWidth()) {
            Text(text = translations.getString("ticket.accepted.history"))
        }
    }
}
