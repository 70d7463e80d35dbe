package fortuna.core.jalvedor.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import melnotro.theme.FortunaTheme

/**
 * The jalvedor's messages, one page at a time: the title with the page position, then the message
 * of the selected page (one line collapsed, in full expanded). Tapping the text expands or collapses
 * it (onPageRequested), tapping the position turns to the next page (onPageChanged); nothing is
 * drawn without messages.
 */
@Composable
fun JalvedorMessagePager(
    state: JalvedorMessagePagerState,
    modifier: Modifier = Modifier,
) {
    if (state.messages.isEmpty()) return
    val index = state.selectedIndex.coerceIn(0, state.messages.size - 1)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(FortunaTheme.colors.surfaceElevated)
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = state.title,
                color = FortunaTheme.colors.textPrimary,
                style = FortunaTheme.typography.bodyBold,
                modifier = Modifier.weight(1f),
            )
            if (state.messages.size > 1) {
                Text(
                    text = "${index + 1}/${state.messages.size}",
                    color = FortunaTheme.colors.textSecondary,
                    modifier = Modifier.clickable { state.onPageChanged((index + 1) % state.messages.size) },
                )
            }
        }
        Text(
            text = state.messages[index].toString(),
            color = FortunaTheme.colors.textPrimary,
            maxLines = if (state.isExpanded) Int.MAX_VALUE else 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.clickable { state.onPageRequested(index) },
        )
    }
}
