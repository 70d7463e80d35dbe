package fortuna.core.compose.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The home page's name for [PullRefresh]: pulling down calls onRefresh while isRefreshing shows the indicator. */
@Composable
fun PullRefreshBox(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) = PullRefresh(isRefreshing, onRefresh, modifier, content)
