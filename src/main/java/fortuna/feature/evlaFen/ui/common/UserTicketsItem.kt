/*
 * Renders one ticket as a clickable card in Jetpack Compose. UserTicketsItem is the entry point
 * and builds the card from a UserTicketsState. It shows an optional user header (UserInspirations,
 * then a divider), then the ticket body from TicketItem, then an optional dashed line with a copy
 * button. TicketItem places a wrapping row of ticket metadata beside a 24dp status icon, and three
 * LabeledValue columns below them. Click handlers come from the state objects and are wrapped in
 * lambdas remembered per state. Most elements carry TestingTagsEnum tags so UI tests can find
 * them.
 */
package fortuna.feature.evlaFen.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.compose.ui.FortunaCircleProgressIndicator
import fortuna.core.test.TestingTagsEnum
import fortuna.core.user.profile.ui.HotUserIcon
import fortuna.feature.ticketArena.presentation.ArenaIcon
import fortuna.feature.evlaFen.presentation.ArenaTicketStatus
import melnotro.arena.TicketState
import melnotro.arena.UserState
import melnotro.arena.UserTicketsState
import evlafen.presentation.LabeledValue as LabeledValueState
import fortuna.feature.ticketArena.ui.common.CopyButton
import melnotro.resources.R
import melnotro.theme.FortunaTheme

/**
 * Stacks a secondary-coloured title above a bolder primary-coloured value, both 12sp and cut to
 * one line. The caller passes the horizontal alignment, which lets the three ticket columns line
 * up at start, centre and end.
 */
@Composable
private fun LabeledValue(
    state: LabeledValueState,
    modifier: Modifier,
    horizontalAlignment: Alignment.Horizontal,
) {
    Column(
        horizontalAlignment = horizontalAlignment,
        modifier = modifier,
    ) {
        Text(
            text = state.title,
            fontSize = 12.sp,
            color = FortunaTheme.colors.textSecondary,
            maxLines = 1,
        )
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            text = state.value,
            fontSize = 12.sp,
            fontWeight = FontWeight.W500,
            color = FortunaTheme.colors.textPrimary,
            maxLines = 1,
        )
    }
}

/**
 * The opt-in is needed because FlowRow belongs to the experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun TicketItem(
    state: TicketState,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier =
            modifier
                .padding(horizontal = 16.dp)
                .padding(top = 10.dp, bottom = 7.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // With weight(1f) the flow row takes the width left after the 12dp spacer and the 24dp
            // status box, and its items wrap to a new line when they do not fit.
            FlowRow(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.Center,
            ) {
                // The two branches place exactly one "|" separator. With points the row reads
                // "points | opportunities type"; without them it reads "opportunities | type".
                if (state.hasInspirationPoints) {
                    Text(
                        text = state.inspirationPoints,
                        fontSize = 12.sp,
                        lineHeight = 16.sp,
                        color = FortunaTheme.colors.textPrimary,
                        modifier =
                            Modifier
                                .padding(vertical = 2.dp)
                                .testTag(TestingTagsEnum.EvlaFenCardInspirationPoints.text),
                    )

                    Text(
                        text = "|",
                        fontSize = 12.sp,
                        lineHeight = 16.sp,
                        color = FortunaTheme.colors.textTertiary,
                        modifier = Modifier.padding(vertical = 2.dp),
                    )
                }

                Text(
                    text = state.opportunities,
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                    color = FortunaTheme.colors.textSecondary,
                    modifier =
                        Modifier
                            .padding(vertical = 2.dp)
                            .testTag(TestingTagsEnum.EvlaFenCardOpportunities.text),
                )

                // This separator is needed only when there are no points, so that opportunities
                // and the type tag are still divided.
                if (!state.hasInspirationPoints) {
                    Text(
                        text = "|",
                        fontSize = 12.sp,
                        lineHeight = 16.sp,
                        color = FortunaTheme.colors.textTertiary,
                        modifier = Modifier.padding(vertical = 2.dp),
                    )
                }

                // The background comes before the padding in the modifier chain, so the tag's
                // rounded background also covers the 4dp/2dp padding around the text.
                Text(
                    text = state.ticketType,
                    fontSize = 10.sp,
                    color = FortunaTheme.colors.tagText,
                    modifier =
                        Modifier
                            .background(
                                color = FortunaTheme.colors.tagBackground,
                                shape = RoundedCornerShape(2.dp),
                            ).padding(horizontal = 4.dp, vertical = 2.dp)
                            .testTag(TestingTagsEnum.EvlaFenCardTicketType.text),
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(vertical = 2.dp),
                ) {
                    // Helper icons are drawn at 8dp and sport icons at 12dp, and only sport icons
                    // get a test tag. Any other ArenaIcon subtype matches the else branch and
                    // draws nothing.
                    state.icons.forEach {
                        when (it) {
                            is ArenaIcon.HelperIcon -> {
                                Image(
                                    painter = painterResource(it.res),
                                    contentDescription = "",
                                    modifier = Modifier.size(8.dp),
                                )
                            }

                            is ArenaIcon.SportIcon -> {
                                Image(
                                    painter = painterResource(it.res),
                                    contentDescription = "",
                                    modifier =
                                        Modifier
                                            .size(12.dp)
                                            .testTag(TestingTagsEnum.EvlaFenCardSportIcon.text),
                                )
                            }

                            else -> Unit
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.width(12.dp))

            Box(
                modifier = Modifier.size(24.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The drawable depends on the status subtype. Any status other than Won, Lost,
                // Cancelled or InProgress falls back to the open-ticket icon.
                Image(
                    painter =
                        painterResource(
                            when (state.status) {
                                is ArenaTicketStatus.Won -> R.drawable.ic_ticket_won
                                is ArenaTicketStatus.Lost -> R.drawable.ic_ticket_lost
                                is ArenaTicketStatus.Cancelled -> R.drawable.ic_ticket_cancelled
                                is ArenaTicketStatus.InProgress -> R.drawable.ic_ticket_in_progress
                                else -> R.drawable.ic_ticket_open
                            },
                        ),
                    contentDescription = "",
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .testTag(TestingTagsEnum.EvlaFenCardTicketResultIcon.text),
                )

                // For in-progress tickets a progress ring is drawn on top of the icon, inside the
                // same 24dp box. fillMaxSize makes the ring match the icon's bounds.
                if (state.status is ArenaTicketStatus.InProgress) {
                    JalvedorStatus(state.status)
                }
            }
        }

        Spacer(modifier = Modifier.height(9.dp))

        // All three values have weight 1f, so each gets an equal third of the row. Stake aligns to
        // the start, odd to the centre and the third value to the end.
        Row(
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            LabeledValue(
                state = state.stake,
                modifier =
                    Modifier
                        .weight(1f)
                        .testTag(TestingTagsEnum.EvlaFenCardStake.text),
                horizontalAlignment = Alignment.Start,
            )

            LabeledValue(
                state = state.odd,
                modifier =
                    Modifier
                        .weight(1f)
                        .testTag(TestingTagsEnum.EvlaFenCardOdd.text),
                horizontalAlignment = Alignment.CenterHorizontally,
            )

            LabeledValue(
                state = state.third,
                modifier =
                    Modifier
                        .weight(1f)
                        .testTag(TestingTagsEnum.EvlaFenCardThird.text),
                horizontalAlignment = Alignment.End,
            )
        }
    }
}

/**
 * The user name takes all spare width through weight(1f), which pushes the inspirations text to
 * the right edge of the header row.
 */
@Composable
private fun UserInspirations(
    state: UserState,
    hotUser: Boolean,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 7.dp, bottom = 7.dp),
    ) {
        UserItem(
            state = state,
            hotUser = hotUser,
            modifier = Modifier.weight(1f),
        )

        Text(
            text = state.inspirations,
            color = FortunaTheme.colors.textPrimary,
            modifier =
                Modifier.testTag(TestingTagsEnum.EvlaFenUserInspirations.text),
        )
    }
}

/**
 * Shows the user name and, when hotUser is true, a HotUserIcon after it. The name reacts to clicks
 * only when state.isClickable is true; otherwise the click handler is attached but disabled.
 */
@Composable
fun UserItem(
    state: UserState,
    hotUser: Boolean = false,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Keyed on state, the lambda stays the same instance across recompositions while state is
        // unchanged, so clickable does not get a new handler each time. It is rebuilt when a
        // different state arrives.
        val onUserClick =
            remember(state) {
                { state.onUserClick.invoke() }
            }
        Text(
            text = state.userName,
            color = FortunaTheme.colors.textPrimary,
            modifier =
                Modifier
                    .clickable(enabled = state.isClickable, onClick = onUserClick)
                    .testTag(TestingTagsEnum.EvlaFenCardUser.text),
        )

        if (hotUser) {
            HotUserIcon()
        }
    }
}

@Composable
fun UserTicketsItem(
    state: UserTicketsState,
    hotUser: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // Remembered per state for the same reason as in UserItem, so the card's clickable modifier
    // keeps one handler until the state changes.
    val onClick =
        remember(state) {
            { state.onClick.invoke() }
        }
    // clickable comes before the test tag in the chain and wraps the whole card. A tap anywhere on
    // the card calls state.onClick, except where an inner clickable such as the user name handles
    // the tap.
    Card(
        modifier =
            modifier
                .clickable(onClick = onClick)
                .testTag(TestingTagsEnum.EvlaFenCard.text),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = FortunaTheme.colors.cardBackground,
        elevation = 4.dp,
    ) {
        Column {
            // When user is null the header and its divider are both left out, and the card starts
            // straight with the ticket body.
            state.user?.let {
                UserInspirations(
                    state = it,
                    hotUser = hotUser,
                )

                Divider(color = FortunaTheme.colors.divider)
            }

            // The ticket body is always shown, whatever user and copy hold.
            TicketItem(state.ticket)

            // The dashed line and copy button appear together, only when copy is non-null. With
            // null, the card ends at the ticket's value row.
            state.copy?.let {
                DashedLine(FortunaTheme.colors.divider)

                CopyButton(it)
            }
        }
    }
}

/**
 * Draws two rings stacked in the same bounds to show the winning and losing shares. The default
 * colours are read from FortunaTheme when the function is called, which a composable's default
 * arguments are allowed to do. For example, winning 0.3 and losing 0.2 draw a losing ring to 0.5
 * and a winning ring to 0.3. The result shows 0.3 of the circle in the winning colour, then 0.2 in
 * the losing colour, and leaves the rest empty.
 */
@Composable
private fun JalvedorStatus(
    status: ArenaTicketStatus.InProgress,
    colorWinning: Color = FortunaTheme.colors.winning,
    colorLosing: Color = FortunaTheme.colors.losing,
) {
    // The losing share is drawn underneath, the winning share on top of it.
    FortunaCircleProgressIndicator(
        modifier = Modifier.fillMaxSize(),
        color = colorLosing,
        strokeWidth = 2.dp,
        progress = status.winningProgress + status.losingProgress,
    )
    // Drawn second so it paints over the start of the combined ring. Only the part beyond the
    // winning share keeps the losing colour.
    FortunaCircleProgressIndicator(
        modifier = Modifier.fillMaxSize(),
        color = colorWinning,
        strokeWidth = 2.dp,
        progress = status.winningProgress,
    )
}
