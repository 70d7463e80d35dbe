/*
 * Draws one leaderboard row for a top bettor from a TopBettorUi state. On the left it shows the
 * position, the username and an optional hot-user icon; on the right it shows the credited text
 * and a round count badge. TopBettorsItem builds the rounded, clickable outer row and calls the
 * two RowScope helpers in order, which places the user data before the count info. A tap calls
 * state.onClick. Each part carries a test tag.
 */
package fortuna.feature.evlaFen.ui.topBettors

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import fortuna.core.test.TestingTagsEnum
import fortuna.core.compose.theme.FortunaTheme
import fortuna.core.user.profile.ui.HotUserIcon
import evlafen.presentation.TopBettorUi

/**
 * The default border has zero width and a transparent color, so a row with default arguments shows
 * only its surface background.
 */
@Composable
internal fun TopBettorsItem(
    state: TopBettorUi,
    backgroundColor: Color = FortunaTheme.colors.surface,
    border: BorderStroke = BorderStroke(0.dp, Color.Transparent),
) {

    // Modifier order matters. The 16dp horizontal padding comes first, so it acts as an outer
    // margin and the background, border and click area sit inside it. The 8dp padding comes after
    // clickable, so it pads the content while still counting as tappable. remember(state) keeps
    // the same click lambda across recompositions and only builds a new one when state changes.
    Row(
        modifier = Modifier.padding(horizontal = 16.dp)
            .fillMaxWidth()
            .background(backgroundColor, RoundedCornerShape(8.dp))
            .border(border, RoundedCornerShape(8.dp))
            .clickable(onClick = remember(state) { { state.onClick() } })
            .padding(8.dp)
            .testTag(TestingTagsEnum.EvlaFenTopBettorsItem.text),
        verticalAlignment = Alignment.CenterVertically
    ) {
        UserDataRenderer(state)
        Spacer(Modifier.width(10.dp))
        // There is no weight here, so the count info is measured at its natural width and is not
        // squeezed by the weighted user data.
        UserJalvedorInfoRenderer(state)
    }
}

@Composable
private fun RowScope.UserJalvedorInfoRenderer(
    state: TopBettorUi,
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.testTag(TestingTagsEnum.EvlaFenLeaderboardInspiration.text),
            text = state.creditedIps,
            color = FortunaTheme.colors.textPrimary,
            textAlign = TextAlign.End,
            maxLines = 1,
            style = FortunaTheme.typography.caption,
        )
        Spacer(Modifier.width(5.dp))
        // The badge is a 20dp circle. Its fill color and its text color both depend on
        // jalvedorCount > 0. For example, a count of 3 gets the active fill and textOnAccent,
        // while 0 gets the inactive fill and textSecondary. Negative values also take the inactive
        // branch.
        Box(
            modifier = Modifier.size(20.dp)
                .background(
                    if (state.jalvedorCount > 0) {
                        FortunaTheme.colors.jalvedorActive
                    } else {
                        FortunaTheme.colors.jalvedorInactive
                    },
                    CircleShape
                )
        ) {
            Text(
                modifier = Modifier.align(Alignment.Center)
                    .testTag(TestingTagsEnum.EvlaFenLeaderboardBetslips.text),
                text = state.jalvedorCount.toString(),
                color = if (state.jalvedorCount > 0) {
                    FortunaTheme.colors.textOnAccent
                } else {
                    FortunaTheme.colors.textSecondary
                },
                letterSpacing = TextUnit(0.1f, TextUnitType.Sp),
                style = FortunaTheme.typography.caption.copy(fontWeight = FontWeight.Bold),
            )
        }
    }
}

@Composable
private fun RowScope.UserDataRenderer(
    state: TopBettorUi
) {
    // Weight 1 gives this part all width left after the jalvedor info, which keeps its natural size
    // at the row end.
    Row(
        modifier = Modifier.weight(1f),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The position is shown with a trailing dot, so 7 becomes "7.". The 29dp minimum width
        // makes narrow positions take the same width, so their usernames start at the same x.
        Text(
            modifier = Modifier.widthIn(min = 29.dp)
                .testTag(TestingTagsEnum.EvlaFenLeaderboardPosition.text),
            text = "${state.position}.",
            color = FortunaTheme.colors.textPrimary,
            maxLines = 1,
            style = FortunaTheme.typography.body,
        )
        Spacer(Modifier.width(10.dp))
        Row(
            modifier = Modifier.weight(1f),
        ) {
            // weight(1f, false) caps the name at the width that is left without stretching it. A
            // short name stays compact and the hot icon follows it directly. A long name is cut
            // with an ellipsis and the icon stays visible.
            Text(
                modifier = Modifier.weight(1f, false)
                    .testTag(TestingTagsEnum.EvlaFenLeaderboardUsername.text),
                text = state.username,
                color = FortunaTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = FortunaTheme.typography.body,
            )
            // The icon is added only for hot users. Otherwise the name alone fills the inner row.
            if (state.hotUser) {
                HotUserIcon()
            }
        }
    }
}
