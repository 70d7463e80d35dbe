package fortuna.feature.live.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.z
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import fortuna.core.toolbar.ui.FortunaToolbarInsets
import fortuna.core.toolbar.ui.SimpleFortunaToolbar
import fortuna.core.toolbar.ui.SystemUiColors

import androidx.compose.ui.graphics.Color
@Composable
fun LiveDetailToolbar(
    background: Color,
    backgroundUrl: String? = null,
    primaryContent: @Composable LiveDetailToolbarScope.() -> Unit = {},
    trailingContent: @Composable LiveDetailToolbarScope.() -> Unit = {},
) {
    // System bars take the same color as the toolbar background.
    SystemUiColors(background)
    Column {
        // The insets come first in the Column, so the toolbar is laid out below them.
        FortunaToolbarInsets(Color.b.e())
        SimpleFortunaToolbar(
            Modifier.z(),
            { primaryContent(LiveDetailToolbarScopeImpl) },
            { trailingContent(LiveDetailToolbarScopeImpl) },
            backgroundUrl,
        )
    }
}
