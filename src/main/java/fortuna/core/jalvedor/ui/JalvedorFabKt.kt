/*
 * Draws a bottom bet-slip bar for the prematch, live, esports and combined tickets held in
 * JalvedorFabState, and reports its measured height through onChange and the chosen TicketKind
 * through onClick. When both the prematch and live tickets exist, JalvedorFab shows a two-tab row
 * (index 0 live, index 1 prematch) and selects on its own whichever ticket's item count or total
 * odd changed since the last composition. Otherwise it shows the first ticket present. FabContent
 * draws one ticket as a clickable row: an item-count badge over an icon, an optional mode icon,
 * then total odd, bet and win columns whose labels come from the state. The tab selection and the
 * last-seen ticket values live in remembered state, so they survive recomposition and reset when
 * the composable leaves composition.
 */
package fortuna.core.jalvedor.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import fortuna.core.R
import fortuna.core.jalvedor.model.JalvedorFabState
import fortuna.core.test.TestingTagsEnum
import fortuna.core.ticket.data.TicketKind
import melnotro.theme.AppTheme

/**
 * onClick gets the TicketKind of the ticket whose row was tapped, and onChange gets the bar's
 * height in pixels.
 */
@Composable
public fun JalvedorFab(
    data: JalvedorFabState,
    onClick: (TicketKind) -> Unit,
    onChange: (Int) -> Unit
) {
    // Starts on the live tab (0) and only matters while the tab row is shown.
    val tabIndex = remember { mutableIntStateOf(0) }
    // These four values hold the last-seen count and odd of each ticket, with a missing ticket
    // stored as 0 and "". They are seeded from the first data, so the first composition triggers
    // no switch for tickets that are present.
    val prematchItemsCount = remember { mutableIntStateOf(data.prematchTicket?.itemsCount ?: 0) }
    val liveItemsCount = remember { mutableIntStateOf(data.liveTicket?.itemsCount ?: 0) }
    val prematchTotalOdd = remember { mutableStateOf(data.prematchTicket?.totalOdd ?: "") }
    val liveTotalOdd = remember { mutableStateOf(data.liveTicket?.totalOdd ?: "") }

    // Switch to the tab whose ticket has changed since the last composition
    if (data.prematchTicket == null ||
        prematchItemsCount.intValue != data.prematchTicket.itemsCount ||
        prematchTotalOdd.value != data.prematchTicket.totalOdd
    ) {
        // A null prematch ticket makes this branch run on every composition and sets index 1 each
        // time. In that case the tab row is hidden, because it needs both tickets. Example: the
        // stored count is 2 and the odd "3.50", then new data brings 3 items, so the tab moves to
        // 1 and 3 is stored. Later recompositions with the same data leave the user's tab choice
        // alone.
        tabIndex.intValue = 1
        prematchItemsCount.intValue = data.prematchTicket?.itemsCount ?: 0
        prematchTotalOdd.value = data.prematchTicket?.totalOdd ?: ""
    }

    // This check runs after the prematch one, so the live tab wins when both change in one pass.
    // Example: prematch goes from 2 to 3 items and live from 1 to 2, so tabIndex is set to 1 and
    // then to 0.
    if (data.liveTicket == null ||
        liveItemsCount.intValue != data.liveTicket.itemsCount ||
        liveTotalOdd.value != data.liveTicket.totalOdd
    ) {
        tabIndex.intValue = 0
        liveItemsCount.intValue = data.liveTicket?.itemsCount ?: 0
        liveTotalOdd.value = data.liveTicket?.totalOdd ?: ""
    }

    // Only the top corners are rounded, which suits a bar anchored at the bottom.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp))
            .onGloballyPositioned {
                // Fires on each global layout pass. It reports a new height when the bar switches
                // between the tabbed layout and the single-ticket layout, and 0 when no ticket is
                // present and the column is empty.
                onChange(it.size.height)
            },
    ) {
        // Tabs appear only when prematch and live coexist. Esports and combined tickets are
        // reachable only through the single-ticket branch below.
        if (data.prematchTicket != null && data.liveTicket != null) {
            TabRow(
                selectedTabIndex = tabIndex.intValue,
                indicator = { },
                divider = { },
                tabs = {
                    data.pagesTitles.forEachIndexed { index, title ->
                        val selected = tabIndex.intValue == index
                        // Index 0 maps to the live ticket and every other index to prematch, so
                        // pagesTitles is expected to list the live title first.
                        val ticket = if (index == 0) data.liveTicket else data.prematchTicket

                        // A tap only sets tabIndex. The choice holds until a ticket-change check
                        // above overrides it.
                        Tab(
                            selected = selected,
                            onClick = { tabIndex.intValue = index },
                            modifier = Modifier
                                .background(
                                    if (selected) AppTheme.colors.primary else AppTheme.colors.surface,
                                ),
                            text = {
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // weight with fill = false lets a long title shrink to leave
                                    // room for the count badge, without stretching short titles.
                                    Text(
                                        title.uppercase(),
                                        modifier = Modifier.weight(weight = 1f, fill = false),
                                        color = AppTheme.colors.onSurface,
                                    )

                                    // The selected tab shows a filled brand-coloured badge and the
                                    // others show an outlined badge, while the count stays visible
                                    // on both.
                                    if (selected) {
                                        Text(
                                            ticket.itemsCount.toString(),
                                            modifier = Modifier
                                                .padding(start = 8.dp)
                                                .background(
                                                    AppTheme.colors.brand,
                                                    CircleShape
                                                )
                                                .padding(horizontal = 6.dp, vertical = 1.dp),
                                            color = AppTheme.colors.onBrand,
                                            fontWeight = FontWeight.Bold,
                                        )
                                    } else {
                                        Text(
                                            ticket.itemsCount.toString(),
                                            modifier = Modifier
                                                .padding(start = 8.dp)
                                                .border(
                                                    1.dp,
                                                    AppTheme.colors.onSurface,
                                                    CircleShape
                                                )
                                                .padding(horizontal = 6.dp, vertical = 1.dp),
                                            color = AppTheme.colors.onSurface,
                                            fontWeight = FontWeight.Bold,
                                        )
                                    }
                                }
                            }
                        )
                    }
                }
            )

            // Any tab index other than 0 or 1, reachable if pagesTitles has more than two entries,
            // shows only the tab row with no ticket content.
            when (tabIndex.intValue) {
                0 -> FabContent(
                    ticket = data.liveTicket,
                    state = data,
                    onClick = { onClick(TicketKind.LIVE) }
                )
                1 -> FabContent(
                    ticket = data.prematchTicket,
                    state = data,
                    onClick = { onClick(TicketKind.MAIN) }
                )
                else -> {}
            }
        } else {
            // Priority order is prematch, live, esports, combined. FabContent returns Unit, which
            // is non-null, so the elvis chain stops at the first present ticket. If all four are
            // null, nothing is drawn.
            data.prematchTicket?.let { ticket ->
                FabContent(
                    ticket = ticket,
                    state = data,
                    onClick = { onClick(TicketKind.MAIN) }
                )
            } ?: data.liveTicket?.let { ticket ->
                FabContent(
                    ticket = ticket,
                    state = data,
                    onClick = { onClick(TicketKind.LIVE) }
                )
            } ?: data.esportsTicket?.let { ticket ->
                FabContent(
                    ticket = ticket,
                    state = data,
                    onClick = { onClick(TicketKind.EGAMES) }
                )
            } ?: data.combinedTicket?.let { ticket ->
                FabContent(
                    ticket = ticket,
                    state = data,
                    onClick = { onClick(TicketKind.COMBINED) }
                )
            }
        }
    }
}

/**
 * Row content for one ticket. The numbers come from ticket, and only the three column labels come
 * from state.
 */
@Composable
public fun FabContent(
    ticket: JalvedorFabState.Ticket,
    state: JalvedorFabState,
    onClick: () -> Unit
) {
    // The whole row is the click target, so a tap anywhere opens the ticket through onClick.
    Row(
        modifier = Modifier
            .clickable { onClick() }
            .background(AppTheme.colors.primary)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .testTag(TestingTagsEnum.FabButton.text),
    ) {
        // TopEnd alignment lays the count badge over the image's top-right corner. The image's 8dp
        // padding keeps the badge from covering the shape itself.
        Box(
            modifier = Modifier.padding(end = 16.dp),
            contentAlignment = Alignment.TopEnd
        ) {
            Image(
                painter = painterResource(id = R.drawable.jalvedor_multiple_bets_shape),
                contentDescription = "",
                modifier = Modifier
                    .padding(8.dp)
                    .testTag(TestingTagsEnum.FabButtonMarketNumberImg.text),
                colorFilter = ColorFilter.tint(AppTheme.colors.onSurface)
            )
            Text(
                ticket.itemsCount.toString(),
                modifier = Modifier
                    .background(
                        AppTheme.colors.brand,
                        CircleShape
                    )
                    .padding(horizontal = 6.dp, vertical = 1.dp)
                    .testTag(TestingTagsEnum.FabButtonMarketNumber.text),
                color = AppTheme.colors.onBrand,
                fontWeight = FontWeight.Bold,
            )
        }

        // modeIcon is turned into a drawable resource id with toInt(). When it is absent, no image
        // is drawn and the start padding below grows from 4dp to 10dp.
        ticket.modeIcon?.let { icon ->
            Image(
                painter = painterResource(id = icon.toInt()),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 16.dp)
                    .clip(CircleShape)
                    .testTag(TestingTagsEnum.FabButtonImg.text)
                    .background(AppTheme.colors.onBrand),
                colorFilter = ColorFilter.tint(AppTheme.colors.brand)
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = if (ticket.modeIcon != null) 4.dp else 10.dp),
        ) {
            // BoxWithConstraints supplies maxWidth, which caps the win column further down.
            BoxWithConstraints {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // weight(1f, false) limits the odd and bet columns to an equal share of the
                    // width the win column leaves, without forcing them to fill it.
                    // IntrinsicSize.Max sizes each one to its wider line, and ellipsis truncates
                    // text that still does not fit.
                    Column(
                        modifier = Modifier
                            .weight(1f, false)
                            .width(IntrinsicSize.Max)
                            .padding(end = 8.dp)
                            .testTag(TestingTagsEnum.FabButtonTotalOdd.text),
                    ) {
                        Text(
                            text = state.totalOddsTranslation,
                            color = AppTheme.colors.onSurface,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )

                        Text(
                            text = ticket.totalOdd,
                            color = AppTheme.colors.onSurface,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }

                    Column(
                        modifier = Modifier
                            .weight(1f, false)
                            .width(IntrinsicSize.Max)
                            .padding(end = 8.dp)
                            .testTag(TestingTagsEnum.FabButtonTotalBet.text),
                    ) {
                        Text(
                            text = state.totalBetTranslation,
                            color = AppTheme.colors.onSurface,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )

                        Text(
                            text = ticket.totalBet,
                            color = AppTheme.colors.onSurface,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }

                    // The win column is not weighted, so Row measures it before the odd and bet
                    // columns, capped at half the available width. For example, with 300dp
                    // available it gets at most 150dp, and the other two split what remains.
                    // SpaceBetween pushes it to the end edge.
                    Column(
                        modifier = Modifier
                            .widthIn(max = this@BoxWithConstraints.maxWidth / 2f)
                            .wrapContentWidth(Alignment.Start)
                            .testTag(TestingTagsEnum.FabButtonTotalWin.text),
                    ) {
                        Text(
                            text = state.totalWinTranslation,
                            color = AppTheme.colors.onSurface,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )

                        Text(
                            text = ticket.totalWin,
                            color = AppTheme.colors.onSurface,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}
