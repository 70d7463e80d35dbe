/*
 * Draws the prematch detail screen's dark toolbar in a background colour chosen by the caller,
 * then applies the same colour to the system UI. The primary and trailing slots are called with
 * PrematchDetailToolbarScopeImpl as their receiver, so caller content runs inside that scope.
 */
package fortuna.feature.prematch.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import fortuna.core.chat.model.ScreenName
import fortuna.core.test.TestingTagsEnum
import fortuna.core.toolbar.ui.DarkFortunaToolbar
import fortuna.core.toolbar.ui.SystemUiColors
import fortuna.core.toolbar.ui.ToolbarColors

@Composable
fun PrematchDetailToolbar(
    background: Color,
    backgroundUrl: String? = null,
    primaryContent: @Composable PrematchDetailToolbarScopeImpl.() -> Unit = {},
    trailingContent: @Composable PrematchDetailToolbarScopeImpl.() -> Unit = {},
) {
    // The background goes into both the toolbar colours and the modifier, and the test tag lets UI
    // tests locate the toolbar.
    DarkFortunaToolbar(
        primaryContent = { PrematchDetailToolbarScopeImpl.primaryContent() },
        trailingContent = { PrematchDetailToolbarScopeImpl.trailingContent() },
        toolbarColors = ToolbarColors.dark()
            .copy(toolbarBackground = background),
        backgroundUrl = backgroundUrl,
        modifier = Modifier
            .background(background)
            .wrapContentHeight()
            .testTag(TestingTagsEnum.PrematchDetailToolbar.text),
        screenName = ScreenName.MATCH_DETAIL,
    )

    SystemUiColors(background = background)
}
