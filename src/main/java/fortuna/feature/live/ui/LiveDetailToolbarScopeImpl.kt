/*
 * Renders each toolbar slot of the live detail screen by handing it to a shared toolbar
 * composable, mostly dark variants plus a transparent account button. Both Title overloads draw
 * through ToolbarTitle with default padding, clipped overflow and no line limit, and the
 * four-argument one only swaps in a given non-null value. BottomNavTabTitle stacks a logo and a
 * title in one centered Box and hides or empties whichever one the ToolbarItem does not select.
 */
package fortuna.feature.live.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextOverflow

import fortuna.core.toolbar.ui.DarkBackArrowButton
import fortuna.core.toolbar.ui.DarkCloseButton
import fortuna.core.toolbar.ui.DarkSearchButton
import fortuna.core.toolbar.ui.DefaultToolbarPadding
import fortuna.core.toolbar.ui.FilterButton
import fortuna.core.toolbar.ui.FilterButtonState
import fortuna.core.toolbar.ui.NotificationHubButton
import fortuna.core.toolbar.ui.ToolbarItem
import fortuna.core.toolbar.ui.ToolbarLogo
import fortuna.core.toolbar.ui.ToolbarTitle
import fortuna.core.toolbar.ui.TransparentAccountButton

import melnotro.toolbar.ToolbarScope

internal object LiveDetailToolbarScopeImpl : ToolbarScope {

    @Composable
    override fun Title(
        text: String,
    ) {
        // With Int.MAX_VALUE lines, a long title wraps onto further lines instead of being cut at
        // a fixed line count.
        ToolbarTitle(
            title = text,
            padding = DefaultToolbarPadding,
            overflow = TextOverflow.Clip,
            maxLines = Int.MAX_VALUE,
        )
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
    override fun Account() {
        // Account is the one button here that uses a transparent variant instead of a dark one.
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
    override fun Filter(
        modifier: Modifier,
        filterButtonState: FilterButtonState,
        onButtonClick: () -> Unit,
    ) {
        // The modifier and state pass through unchanged, so the caller controls the button's size
        // and appearance.
        FilterButton(
            modifier = modifier,
            filterButtonState = filterButtonState,
            onClick = onButtonClick,
        )
    }

    @Composable
    override fun BottomNavTabTitle(
        title: ToolbarItem,
    ) {
        Box(
            contentAlignment = Alignment.Center,
        ) {
            // Box draws its children on top of each other, so the invisible logo still makes the
            // box at least as large as the logo.
            when (title) {
                is ToolbarItem.Text -> {
                    // Logo stays in the layout but is fully transparent
                    ToolbarLogo(
                        modifier = Modifier.alpha(0f),
                    )
                    Title(title.text)
                }

                ToolbarItem.Logo -> {
                    // The empty title still applies DefaultToolbarPadding underneath the visible
                    // logo.
                    Title(
                        text = "",
                    )
                    ToolbarLogo(
                        modifier = Modifier,
                    )
                }

                else -> Unit
            }
        }
    }

    /**
     * Callers pass null for any setting they want left at the default.
     */
    @Composable
    override fun Title(
        text: String,
        paddingValues: PaddingValues?,
        overflow: TextOverflow?,
        maxLines: Int?,
    ) {
        // Each null falls back to the same value Title uses, so Title(text, null, null,
        // null) draws like Title(text): default padding, clipped text, no line limit.
        ToolbarTitle(
            title = text,
            padding = paddingValues ?: DefaultToolbarPadding,
            overflow = overflow ?: TextOverflow.Clip,
            maxLines = maxLines ?: Int.MAX_VALUE,
        )
    }
}
