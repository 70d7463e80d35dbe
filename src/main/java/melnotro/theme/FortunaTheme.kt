/*
 * Offers FortunaTheme under this package as a type alias. The function forwards its arguments
 * unchanged to the same shared AppTheme function that melnotro.theme.AppTheme uses.
 */
package melnotro.theme

import androidx.compose.runtime.Composable
import fortuna.core.brand.model.Brand

/** melnotro.theme.FortunaTheme is the FortunaTheme of fortuna.core.compose.theme. */
typealias FortunaTheme = fortuna.core.compose.theme.FortunaTheme

@Composable
fun FortunaTheme(isDarkTheme: Boolean, brand: Brand, content: @Composable () -> Unit) =
    fortuna.core.compose.theme.AppTheme(isDarkTheme, brand, content)
