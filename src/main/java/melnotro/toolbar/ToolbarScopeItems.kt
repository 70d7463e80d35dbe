package melnotro.toolbar

import androidx.compose.runtime.Composable

/*
 * The three standard trailing items of a screen's toolbar, in the order they are placed: search,
 * the notification hub, the account button. Each toolbar style draws them its own way.
 */

@Composable
fun ToolbarScope.LeadingItem() = Search()

@Composable
fun ToolbarScope.MiddleItem() = NotificationHub()

@Composable
fun ToolbarScope.TrailingItem() = Account()
