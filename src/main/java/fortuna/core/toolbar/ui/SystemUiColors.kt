/*
 * Sets the navigation bar to the theme's primary color and the status bar to the given background,
 * with icon contrast taken from the background's luminance.
 */
package fortuna.core.toolbar.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

import com.google.accompanist.systemuicontroller.rememberSystemUiController

import melnotro.theme.FortunaTheme

@Composable
fun SystemUiColors(background: Color) {
    val systemUiController = rememberSystemUiController()
    val navBarColor = FortunaTheme.colors.primaryColor
    // Reruns only when the controller or background changes; a theme change alone does not reapply
    // navBarColor. White (luminance 1.0) gives dark icons, black (0.0) light ones.
    DisposableEffect(systemUiController, background) {
        systemUiController.setNavigationBarColor(
            color = navBarColor,
        )
        // Dark status bar icons on light backgrounds
        systemUiController.setStatusBarColor(
            color = background,
            darkIcons = background.luminance() > 0.5f,
        )
        // Nothing is restored on dispose, so the colors stay set.
        onDispose {
        }
    }
}
