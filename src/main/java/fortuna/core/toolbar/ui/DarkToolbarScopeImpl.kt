/*
 * Supplies the dark-styled toolbar pieces as a single stateless object that implements
 * ToolbarScope. Both Title overloads draw through ToolbarTitle, and null arguments fall back to
 * the same defaults the short overload uses. BottomNavTabTitle stacks a logo and a title in one
 * centred Box. The remaining members hand their work to button composables.
 */
package fortuna.core.toolbar.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextOverflow
import melnotro.toolbar.ToolbarScope

internal object DarkToolbarScopeImpl : ToolbarScope {

    @Composable
    override fun Title(
        text: String,
    ) {
        ToolbarTitle(
            title = text,
            padding = DefaultToolbarPadding,
            overflow = TextOverflow.Ellipsis,
            maxLines = Integer.MAX_VALUE,
        )
    }

    @Composable
    override fun Title(
        text: String,
        paddingValues: PaddingValues?,
        overflow: TextOverflow?,
        maxLines: Int?,
    ) {
        // A null argument takes the short overload's value. For example, a null maxLines becomes
        // Integer.MAX_VALUE, so the title is not capped by line count.
        ToolbarTitle(
            title = text,
            padding = paddingValues ?: DefaultToolbarPadding,
            overflow = overflow ?: TextOverflow.Ellipsis,
            maxLines = maxLines ?: Integer.MAX_VALUE,
        )
    }

    @Composable
    override fun BottomNavTabTitle(title: ToolbarItem) {
        Box(
            contentAlignment = Alignment.Center,
        ) {
            // The Logo and Text cases both place a title and a logo in the same Box, so either
            // kind of tab gets a similar footprint. Any other ToolbarItem leaves the Box empty.
            when (title) {
                ToolbarItem.Logo -> {
                    // The empty title keeps the title slot laid out under the visible logo.
                    Title("")

                    ToolbarLogo()
                }
                is ToolbarItem.Text -> {
                    // Logo is laid out but fully transparent
                    ToolbarLogo(modifier = Modifier.alpha(0f))

                    // Only this title shows here, while the transparent logo still takes up its
                    // space.
                    Title(text = title.text)
                }
                else -> {
                }
            }
        }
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
        FilterButton(
            modifier = modifier,
            filterButtonState = filterButtonState,
            onClick = onButtonClick,
        )
    }

    @Composable
    override fun CloseButton() {
        // The dark variant of the top-level close button; an unqualified CloseButton() would
        // resolve to this member and recurse.
        DarkCloseButton()
    }

    @Composable
    override fun Search() {
        DarkSearchButton()
    }

    @Composable
    override fun Account() {
        TransparentAccountButton()
    }

    @Composable
    override fun NotificationHub() {
        NotificationHubButton()
    }
}
