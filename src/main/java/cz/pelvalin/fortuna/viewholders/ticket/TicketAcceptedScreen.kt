/*
 * Shows the accepted ticket as a centred column: a title, the ticket id when there is one, a
 * history button and a repeat button, plus an arena button for main tickets. The translated
 * strings come from the TranslationsRepository resolved through Koin. TicketAcceptedScreen wraps
 * the same content in a composable lambda and invokes it with a given composer and change flags.
 */
package cz.pelvalin.fortuna.viewholders.ticket

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.ticket.data.TicketKind
import org.koin.compose.koinInject

/**
 * The accepted ticket: its id, the betting history, the same ticket again, and for a prematch
 * ticket the ticket arena after the bet.
 */
@Composable
fun AcceptedTicketContent(
    onHistory: () -> Unit,
    onRepeat: () -> Unit,
    onArena: () -> Unit,
    ticketId: () -> String?,
    kind: TicketKind,
) {
    // Resolved from Koin inside the composition, not passed in by the caller.
    val translations: TranslationsRepository = koinInject()
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = translations.getString("ticket.accepted.title"))
        // ticketId is called on every composition. A null or empty id shows no id line, and
        // otherwise the id is passed as the argument of the translated string.
        ticketId()?.takeIf { it.isNotEmpty() }?.let { Text(text = translations.getString("ticket.accepted.id", it)) }
        Button(onClick = onHistory, modifier = Modifier.fillMaxWidth()) {
            Text(text = translations.getString("ticket.accepted.history"))
        }
        OutlinedButton(onClick = onRepeat, modifier = Modifier.fillMaxWidth()) {
            Text(text = translations.getString("ticket.accepted.repeat"))
        }
        // The arena button appears only for TicketKind.MAIN.
        if (kind == TicketKind.MAIN) {
            OutlinedButton(onClick = onArena, modifier = Modifier.fillMaxWidth()) {
                Text(text = translations.getString("ticket.accepted.arena"))
            }
        }
    }
}

/** [AcceptedTicketContent] called with the enclosing composition's composer (the compiled call form). */
fun TicketAcceptedScreen(
    onHistory: () -> Unit,
    onRepeat: () -> Unit,
    onArena: () -> Unit,
    ticketId: () -> String?,
    kind: TicketKind,
    composer: Composer,
    changed: Int,
) {
    // The lambda only forwards the parameters, so all content and behaviour come from
    // AcceptedTicketContent.
    val content: @Composable () -> Unit = { AcceptedTicketContent(onHistory, onRepeat, onArena, ticketId, kind) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}
