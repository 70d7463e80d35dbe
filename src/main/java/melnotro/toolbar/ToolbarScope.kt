package melnotro.toolbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import fortuna.core.toolbar.ui.FilterButtonState
import fortuna.core.toolbar.ui.ToolbarItem

/**
 * What a screen may put in the Fortuna toolbar; each toolbar style (dark, live detail, prematch detail) draws these
 * items its own way. A null padding, overflow or line limit means the style's default.
 */
interface ToolbarScope {
    @Composable
    fun Title(text: String)

    @Composable
    fun Title(text: String, paddingValues: PaddingValues?, overflow: TextOverflow?, maxLines: Int?)

    @Composable
    fun BottomNavTabTitle(title: ToolbarItem)

    @Composable
    fun BackArrow()

    @Composable
    fun CloseButton()

    @Composable
    fun Search()

    @Composable
    fun Account()

    @Composable
    fun NotificationHub()

    @Composable
    fun Filter(modifier: Modifier, filterButtonState: FilterButtonState, onButtonClick: () -> Unit)
}
