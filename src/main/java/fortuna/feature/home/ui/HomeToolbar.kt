package fortuna.feature.home.ui

import androidx.compose.runtime.Composable
import fortuna.core.toolbar.ui.ToolbarItem
import melnotro.toolbar.ToolbarScope

/** Leading toolbar content of the home page: the brand logo. */
@Composable
internal fun ToolbarScope.HomeToolbarLogo() {
    BottomNavTabTitle(ToolbarItem.Logo)
}

/** Trailing toolbar content of the home page: search, account and the notification hub. */
@Composable
internal fun ToolbarScope.HomeToolbarTitle() {
    Search()
    Account()
    NotificationHub()
}
