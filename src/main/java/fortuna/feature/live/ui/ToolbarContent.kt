/*
 * Builds toolbar content that shows a back arrow only when a sport is selected, followed by the
 * given title as text.
 */
package fortuna.feature.live.ui

import androidx.compose.runtime.Composable
import fortuna.core.toolbar.ui.ToolbarItem
import melnotro.toolbar.ToolbarScope

@Composable
internal fun ToolbarContent(
    selectedSport: String?,
    title: String,
) = @Composable { scope: ToolbarScope ->
    if (selectedSport != null) {
        scope.BackArrow()
    }

    scope.BottomNavTabTitle(
        title = ToolbarItem.Text(
            text = title
        )
    )
}
