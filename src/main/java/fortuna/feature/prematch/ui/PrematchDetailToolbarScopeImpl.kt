/*
 * Supplies the prematch detail screen's toolbar by implementing ToolbarScope as a stateless
 * singleton that maps each toolbar slot to a shared core widget, mostly the dark or transparent
 * variants. Callers invoke the slots from a toolbar layout, and no state or call order is
 * involved.
 */
package fortuna.feature.prematch.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fortuna.core.toolbar.ui.DarkBackArrowButton
import fortuna.core.toolbar.ui.DarkCloseButton
import fortuna.core.toolbar.ui.DarkSearchButton
import fortuna.core.toolbar.ui.FilterButton
import fortuna.core.toolbar.ui.FilterButtonState
import fortuna.core.toolbar.ui.NotificationHubButton
import fortuna.core.toolbar.ui.ToolbarItem
import fortuna.core.toolbar.ui.ToolbarLogo
import fortuna.core.toolbar.ui.ToolbarTitle
import fortuna.core.toolbar.ui.TransparentAccountButton
import fortuna.core.toolbar.ui.DefaultToolbarPadding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextOverflow
import melnotro.toolbar.ToolbarScope
import androidx.compose.ui.Alignment

object PrematchDetailToolbarScopeImpl : ToolbarScope {
    @Composable
    override fun Title(
        text: String,
    ) = ToolbarTitle(text, DefaultToolbarPadding, TextOverflow.Clip, Int.MAX_VALUE)

    /**
     * Each null argument falls back to the same default the one-argument overload uses:
     * DefaultToolbarPadding, clipped overflow and unlimited lines (Int.MAX_VALUE).
     */
    @Composable
    override fun Title(
        text: String,
        paddingValues: PaddingValues?,
        overflow: TextOverflow?,
        maxLines: Int?,
    ) = ToolbarTitle(
        text,
        paddingValues ?: DefaultToolbarPadding,
        overflow ?: TextOverflow.Clip,
        maxLines ?: Int.MAX_VALUE,
    )

    @Composable
    override fun BottomNavTabTitle(title: ToolbarItem) {
        // Both branches place a logo and a title in one centered Box, with one of them hidden as
        // an empty title or a zero-alpha logo, so the Box is always measured with the logo's size
        // even when only text shows.
        Box(contentAlignment = Alignment.Center) {
            // Any ToolbarItem other than Logo or Text matches no branch and leaves the Box empty.
            when {
                title == ToolbarItem.Logo -> {
                    Title(text = "")
                    ToolbarLogo(modifier = Modifier)
                }

                title is ToolbarItem.Text -> {
                    ToolbarLogo(modifier = Modifier.alpha(0f))
                    Title(title.text)
                }
            }
        }
    }

    @Composable
    override fun Account() {
        TransparentAccountButton()
    }

    @Composable
    override fun Search() {
        DarkSearchButton()
    }

    @Composable
    override fun NotificationHub() {
        NotificationHubButton()
    }

    @Composable
    override fun CloseButton() {
        DarkCloseButton()
    }

    @Composable
    override fun BackArrow() {
        DarkBackArrowButton()
    }

    @Composable
    override fun Filter(
        modifier: Modifier,
        filterButtonState: FilterButtonState,
        onButtonClick: () -> Unit,
    ) {
        FilterButton(modifier, filterButtonState, onButtonClick)
    }
}
