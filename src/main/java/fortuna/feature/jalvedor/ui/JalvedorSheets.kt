/*
 * Draws the jalvedor's secondary surfaces: the empty list, a link row, and the sheets for bet
 * confirmation, payment kind choice, counteroffer and the two breakdown tables. Each composable
 * renders the model it gets and wires clicks back to callbacks in that model. Only
 * ConfirmationScreen and PaymentKindLayout also take an onClose from the caller. Both breakdown
 * entries funnel into BreakdownTable, which turns each row model into a list of cells through
 * cells and lays them out as equal-width columns.
 */
package fortuna.feature.jalvedor.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import fortuna.core.compose.ui.FortunaButton
import fortuna.core.compose.ui.FortunaCircleProgressIndicator
import fortuna.core.compose.ui.FortunaRadioButton
import melnotro.jalvedor.model.BreakdownEvent
import melnotro.jalvedor.model.ClickableTextState
import melnotro.jalvedor.model.CombinationRow
import melnotro.jalvedor.model.EmptyState
import melnotro.jalvedor.model.ErrorRow
import melnotro.jalvedor.model.ErrorsEvent
import melnotro.jalvedor.model.TableState
import melnotro.placement.ConfirmationState
import melnotro.placement.OveraskState
import melnotro.placement.PaymentKindState
import melnotro.theme.FortunaTheme

/** The jalvedor without legs: its title and message, centred in the space left. */
@Composable
internal fun EmptyJalvedor(state: EmptyState, modifier: Modifier = Modifier) {
    // The content is centred vertically as well only when the caller's modifier gives the column
    // more height than its content.
    Column(
        modifier = modifier.fillMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = state.emptyTitle,
            color = FortunaTheme.colors.textPrimary,
            style = FortunaTheme.typography.bodyBold,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(8.dp))
        Text(text = state.emptyMessage, color = FortunaTheme.colors.textSecondary, textAlign = TextAlign.Center)
    }
}

/** A row of the jalvedor list that is a single link-like text; tapping it runs the state's action. */
@Composable
internal fun clickableText(state: ClickableTextState, modifier: Modifier = Modifier) {
    // Full width plus padding makes the whole row the tap target, not just the text.
    Text(
        text = state.title,
        color = FortunaTheme.colors.link,
        textDecoration = TextDecoration.Underline,
        modifier = modifier
            .fillMaxWidth()
            .clickable { state.onClicked.invoke() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
    )
}

/** The bet confirmation sheet: a spinner while the placement runs; closed by onClose otherwise. */
@Composable
internal fun ConfirmationScreen(state: ConfirmationState, onClose: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
        // Covers all three ConfirmationContent states. InProgress shows only the spinner, with
        // nothing to close the sheet, while Failed and Completed share the same tappable glyph
        // that calls onClose.
        when (state.content) {
            ConfirmationContent.InProgress -> FortunaCircleProgressIndicator()
            ConfirmationContent.Failed, ConfirmationContent.Completed ->
                Text(text = "\u2715", color = FortunaTheme.colors.textSecondary, modifier = Modifier.clickable(onClick = onClose))
        }
    }
}

/**
 * The payment kind picker: its heading, a radio row a balance (a row's click chooses its kind, and the view model
 * closes the sheet) and the confirm button, which closes it.
 */
@Composable
internal fun PaymentKindLayout(state: PaymentKindState, onClose: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = state.heading, color = FortunaTheme.colors.textPrimary, style = FortunaTheme.typography.bodyBold)
        // Rows come in the state's order. The whole row is the tap target and runs that row's own
        // onClick, while the radio button only shows row.radioButtonState.
        state.rows.forEach { row ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable(onClick = row.onClick).padding(vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                FortunaRadioButton(fortunaRadioButtonState = row.radioButtonState)
                Spacer(Modifier.width(16.dp))
                Text(text = row.title, color = FortunaTheme.colors.textPrimary, modifier = Modifier.weight(1f))
                Text(text = row.balance, color = FortunaTheme.colors.textSecondary)
            }
        }
        // The confirm button is a copy of the state's button with onClick replaced, so onClose
        // runs first and then the state's own click; every other button property stays as given.
        FortunaButton(
            state = state.confirmButton.copy(onClick = { onClose(); state.confirmButton.onClick() }),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/** The counteroffer sheet: texts, the time left to accept and the accept and reject buttons. */
@Composable
internal fun OveraskLayout(state: OveraskState, onClose: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = state.title, color = FortunaTheme.colors.textPrimary, style = FortunaTheme.typography.bodyBold)
        Text(text = state.text, color = FortunaTheme.colors.textPrimary)
        Text(text = state.counteroffer, color = FortunaTheme.colors.textPrimary, fontWeight = FontWeight.Bold)
        // The label and the invalidation time are joined with one space into a single line.
        Text(text = "${state.timeLabel} ${state.invalidationTime}", color = FortunaTheme.colors.textSecondary)
        // Both buttons' clicks come entirely from their states.
        FortunaButton(state = state.acceptButton, modifier = Modifier.fillMaxWidth())
        FortunaButton(state = state.rejectButton, modifier = Modifier.fillMaxWidth())
    }
}

/** The table of winnings by number of errors. */
@Composable
internal fun combinationErrors(event: ErrorsEvent) {
    // Errors and breakdown share one table layout; only the event type differs.
    BreakdownTable(event.state)
}

/** The table of the jalvedor's combinations and their winnings. */
@Composable
internal fun combinationsBreakdownInfo(event: BreakdownEvent) {
    BreakdownTable(event.state)
}

/** The header row in bold, then one row a line; each row's fields are the columns. */
@Composable
private fun BreakdownTable(state: TableState) {
    Column(modifier = Modifier.fillMaxWidth().background(FortunaTheme.colors.surface).padding(16.dp)) {
        // The header is mapped through cells like any row, so it gets matching columns only when
        // it is one of the row types cells knows.
        TableRow(cells(state.header), bold = true)
        state.rows.forEach { row -> TableRow(cells(row), bold = false) }
    }
}

@Composable
private fun TableRow(cells: List<String>, bold: Boolean) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        // Each cell takes equal weight, so the columns share the width evenly. The first cell is
        // start-aligned and the rest end-aligned, so an ErrorRow gives a title column and two
        // right-aligned values.
        cells.forEachIndexed { index, cell ->
            Text(
                text = cell,
                color = FortunaTheme.colors.textPrimary,
                fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
                textAlign = if (index == 0) TextAlign.Start else TextAlign.End,
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/**
 * CombinationRow yields two cells (title, win) and ErrorRow three (title, from, to); anything else
 * becomes one cell of its toString, and null one empty cell.
 */
private fun cells(row: Any?): List<String> = when (row) {
    is CombinationRow -> listOf(row.title, row.win)
    is ErrorRow -> listOf(row.title, row.fromValue, row.toValue)
    else -> listOf(row?.toString().orEmpty())
}
