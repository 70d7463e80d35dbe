/*
 * Renders one forum item as a padded column: a header row with the author, likes, an optional
 * admin badge and the update time, followed by the body. A dropdown with a single response entry
 * is shown while the shared expanded state is true. Choosing that entry closes the menu and passes
 * the item and its bodyWithOrigin to onCommentResponse. This class only ever sets expanded back to
 * false, so opening the menu happens wherever else that state is written.
 */
package fortuna.feature.forum.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.forum.presentation.ForumItemState
import melnotro.design.R
import melnotro.forum.SpannedFormatter
import melnotro.theme.AppTheme

internal class ForumItemCard(
    private val expanded: MutableState<Boolean>,
    private val state: ForumItemState,
    private val onCommentResponse: (ForumItemState, String) -> Unit,
    private val insertTicket: SpannedFormatter,
) {
    @Composable
    operator fun invoke(
        @Suppress("UNUSED_PARAMETER") column: ColumnScope,
    ) {
        // Only the dropdown menu gets the theme background; the column itself draws none.
        val cardModifier = Modifier
            .background(AppTheme.colors.background)
        // The offset shifts the menu 160 dp to the right of its anchor position. Tapping outside
        // the menu also resets expanded through onDismissRequest.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = cardModifier,
            offset = DpOffset(160.dp, 0.dp),
        ) {
            DropdownMenuItem(
                text = { Text(stringResource(R.string.forum_response)) },
                onClick = {
                    expanded.value = false
                    onCommentResponse(state, state.bodyWithOrigin)
                },
            )
        }
        val modif = Modifier
        Column(
            modifier = modif.padding(16.dp),
        ) {
            val rowModifier = Modifier
                .fillMaxWidth()
            val rowCrossAlignment = Alignment.CenterVertically
            Row(
                modifier = rowModifier,
                verticalAlignment = rowCrossAlignment,
            ) {
                Text(text = state.author, color = AppTheme.colors.textPrimary, fontSize = 14.sp)
                val likeIcon = Modifier
                // The heart icon and count appear only for a positive like count, so zero or a
                // negative count shows nothing; for example, 3 likes renders as "+3".
                if (state.likes > 0) {
                    Icon(
                        painterResource(R.drawable.favourite),
                        contentDescription = "",
                        likeIcon.padding(horizontal = 4.dp),
                        tint = AppTheme.colors.secondary
                    )
                    Text(text = "+%d".format(state.likes), color = AppTheme.colors.accent, fontSize = 14.sp)
                }
                val spacer = Modifier
                // Fixed 4 dp gap between the likes and the optional admin badge.
                Spacer(spacer.size(4.dp))
                if (state.postedByAdmin) {
                    Forum.ForumAdminBadge(state.adminBadgeText)
                }
                val weightModifier = Modifier
                // A weighted spacer with fill set to true takes all remaining row width, which
                // pushes the update time to the end edge.
                Spacer(weightModifier.weight(1f, true))
                Text(text = state.updated, color = AppTheme.colors.secondary.copy(alpha = .8f), fontSize = 14.sp)
            }
            val spacerModifier = Modifier
            Spacer(spacerModifier.height(8.dp))
            val buttonModifier = Modifier
            // The body fills the full width and shows bodyWithOrigin, the same text that is handed
            // to onCommentResponse.
            Forum.ForumItemBody(
                buttonModifier.fillMaxWidth(),
                state.bodyWithOrigin,
                state.containsTicketLink,
                insertTicket = insertTicket,
            )
        }
    }
}
