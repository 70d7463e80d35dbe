/*
 * Gives this package the shared theme under its own name: a type alias and a function that
 * forwards its arguments unchanged.
 */
package melnotro.theme

import androidx.compose.runtime.Composable
import fortuna.core.brand.model.Brand

/** melnotro.theme.AppTheme is the app theme of fortuna.core.compose.theme. */
typealias AppTheme = fortuna.core.compose.theme.AppTheme

@Composable
fun AppTheme(isDarkTheme: Boolean, brand: Brand, content: @Composable () -> Unit) =
    fortuna.core.compose.theme.AppTheme(isDarkTheme, brand, content)
