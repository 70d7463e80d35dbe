/*
 * Builds the live-detail toolbar: it passes the background to SystemUiColors, then stacks
 * FortunaToolbarInsets in a transparent colour above a full-width SimpleFortunaToolbar that gets
 * the optional backgroundUrl.
 */
package fortuna.feature.live.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import fortuna.core.toolbar.ui.FortunaToolbarInsets
import fortuna.core.toolbar.ui.SimpleFortunaToolbar
import fortuna.core.toolbar.ui.SystemUiColors
import melnotro.toolbar.ToolbarScope
@Composable
fun LiveDetailToolbar(
    background: Color,
    backgroundUrl: String? = null,
    primaryContent: @Composable ToolbarScope.() -> Unit = {},
    trailingContent: @Composable ToolbarScope.() -> Unit = {},
) {
    SystemUiColors(background)
    Column {
        FortunaToolbarInsets(Color.Transparent)
        SimpleFortunaToolbar(
            Modifier.fillMaxWidth(),
            { primaryContent(LiveDetailToolbarScopeImpl) },
            { trailingContent(LiveDetailToolbarScopeImpl) },
            backgroundUrl,
        )
    }
}
