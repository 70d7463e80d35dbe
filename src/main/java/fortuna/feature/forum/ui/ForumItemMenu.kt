/*
 * Renders a forum item's popup menu as one dropdown row per popup action, in list order, with text
 * and icon drawn at half alpha when the action is disabled. Clicking an enabled row either starts
 * a reply through onCommentResponse or runs the action's own handler with the item id, and then
 * closes the menu through expanded; disabled rows ignore clicks.
 */
package fortuna.feature.forum.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import fortuna.core.forum.presentation.ForumItemState
import melnotro.theme.AppTheme

/**
 * expanded is the flag that keeps the menu open; this class only ever sets it to false.
 */
private class ForumItemMenu(
    private val state: ForumItemState,
    private val onCommentResponse: (ForumItemState, Boolean) -> Unit,
    private val expanded: MutableState<Boolean>,
) {
    // Content of the item's DropdownMenu (Forum.kt:439)
    @Composable
    operator fun invoke(dropdownMenuScope: ColumnScope) {
        // An empty popupActions list leaves the menu with no rows.
        state.popupActions.forEach { action ->
            DropdownMenuItem(
                text = {
                    Text(
                        text = action.description,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = AppTheme.colors.text.copy(alpha = if (action.enabled) 1.0f else 0.5f),
                        fontSize = 16.sp,
                    )
                },
                onClick = {
                    if (action.enabled) {
                        // Reply actions skip their own onClick and pass the item state with true
                        // to onCommentResponse.
                        if (action.isReply) {
                            onCommentResponse(state, true)
                        } else {
                            action.onClick(state.id)
                        }
                        expanded.value = false
                    }
                },
                leadingIcon = {
                    Icon(
                        painter = painterResource(action.icon),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp),
                        tint = AppTheme.colors.icon.copy(alpha = if (action.enabled) 1.0f else 0.5f),
                    )
                },
            )
        }
    }
}
