package fortuna.core.compose.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import fortuna.core.brand.model.Brand

internal val LocalAppColors = staticCompositionLocalOf { AppColors(isDarkMode = false, brandKind = Brand.CZ) }
internal val LocalAppTypography = staticCompositionLocalOf { AppTypography() }

/** Colours and text styles of the app, as set by the nearest AppTheme { } (or FortunaTheme { }) above. */
object AppTheme {
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current

    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = LocalAppTypography.current
}

/** Provides the app colours for the mode (dark or light) and the brand, and a matching Material theme. */
@Composable
fun AppTheme(isDarkTheme: Boolean, brand: Brand, content: @Composable () -> Unit) {
    val colors = remember(isDarkTheme, brand) { AppColors(isDarkTheme, brand) }
    val typography = remember { AppTypography() }
    val material = if (isDarkTheme) {
        darkColors(primary = colors.primary, onPrimary = colors.onPrimary, background = colors.background, surface = colors.surface, error = colors.error)
    } else {
        lightColors(primary = colors.primary, onPrimary = colors.onPrimary, background = colors.background, surface = colors.surface, error = colors.error)
    }
    CompositionLocalProvider(LocalAppColors provides colors, LocalAppTypography provides typography) {
        MaterialTheme(colors = material, content = content)
    }
}
