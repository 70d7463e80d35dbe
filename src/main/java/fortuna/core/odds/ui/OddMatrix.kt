/*
 * Lays out a market's odds as equal-width cells and reports taps back to the caller. OddMatrix
 * walks the rows of OddMatrixState, and OddButton turns each Button state into colours, a value or
 * lock line, and an optional previous value. No state is kept here: all that is shown comes from
 * the states passed in, so a new state redraws the grid.
 */
package fortuna.core.odds.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.odds.presentation.OddButtonState
import fortuna.core.odds.presentation.OddChange
import melnotro.theme.AppTheme
import odds.ui.state.OddBetParams
import odds.ui.state.OddMatrixState

/**
 * The odds of a market as a grid: the market name if any, the column headers if any, then each row with its cells
 * sharing the width equally, [spacing] apart. A tap on an odd hands its bet parameters to [onOddClicked], a long
 * press to [onOddLongClicked]; a disabled odd takes neither. A null state draws nothing.
 */
@Composable
fun OddMatrix(
    modifier: Modifier = Modifier,
    oddMatrixState: OddMatrixState?,
    spacing: Dp = 4.dp,
    onOddClicked: (OddBetParams) -> Unit,
    onOddLongClicked: (OddBetParams) -> Unit = {},
) {
    // Returning before the Column means a null state takes no room and adds no spacing in the
    // parent.
    if (oddMatrixState == null) return
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(spacing)) {
        oddMatrixState.marketName?.let {
            Text(text = it, color = AppTheme.colors.textSecondary, style = AppTheme.typography.caption)
        }
        // Headers use the same weight and spacing as the cells, so they line up with the columns
        // when a row has as many cells as there are headers.
        oddMatrixState.columnHeaders?.let { headers ->
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(spacing)) {
                headers.forEach { header ->
                    Text(
                        text = header.name,
                        modifier = Modifier.weight(1f),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.caption,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
        oddMatrixState.rows.forEach { row ->
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(spacing)) {
                // Every cell, Empty included, takes weight 1f, so each cell in a row of three gets
                // a third of the width less the spacing. An Empty cell keeps a missing odd from
                // shifting the others left.
                row.forEach { cell ->
                    when (cell) {
                        is OddButtonState.Button ->
                            OddButton(Modifier.weight(1f), cell, onOddClicked, onOddLongClicked)
                        OddButtonState.Empty -> Spacer(Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

/** One odd: its name over its value (or a lock when it cannot be bet), filled when it is on the ticket. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun OddButton(
    modifier: Modifier,
    state: OddButtonState.Button,
    onOddClicked: (OddBetParams) -> Unit,
    onOddLongClicked: (OddBetParams) -> Unit,
) {
    val background = if (state.isSelected) AppTheme.colors.brand else AppTheme.colors.surfaceContainer
    // Selection is checked first, so a button that is both selected and disabled keeps the onBrand
    // content colour.
    val content = when {
        state.isSelected -> AppTheme.colors.onBrand
        state.isDisabled -> AppTheme.colors.disabledContent
        else -> AppTheme.colors.textPrimary
    }
    // Modifier order matters here. Clip comes before background so the fill is rounded, and
    // padding comes after combinedClickable so the padded area is tappable too. Setting enabled to
    // false stops both the tap and the long press.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(background)
            .combinedClickable(
                enabled = !state.isDisabled,
                onClick = { onOddClicked(state.betParams) },
                onLongClick = { onOddLongClicked(state.betParams) },
            )
            .padding(horizontal = 4.dp, vertical = if (state.isCompact) 4.dp else 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = state.name,
            color = content,
            fontSize = 12.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // Either lock flag replaces the odd value with the fixed symbol string, whatever odd
        // holds.
        val oddText = when {
            state.showRedLock || state.showBlackLock -> "\uD83D\uDD12"
            else -> state.odd.orEmpty()
        }
        // With no lock and a null or empty odd, the value line is left out, so the button shows
        // only its name.
        if (oddText.isNotEmpty()) {
            Text(
                text = oddText,
                color = when (state.change) {
                    // A change colour wins over the content colour, even on a selected or disabled
                    // button.
                    OddChange.INCREASED -> AppTheme.colors.success
                    OddChange.DECREASED -> AppTheme.colors.error
                    else -> content
                },
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // The previous value needs both flags and a non-empty text; the isNullOrEmpty check also
        // lets previousOdd pass as a String.
        if (state.showPreviousValue && state.previousValueVisible && !state.previousOdd.isNullOrEmpty()) {
            Text(text = state.previousOdd, color = AppTheme.colors.textSecondary, fontSize = 10.sp)
        }
    }
}
