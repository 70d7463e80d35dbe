package fortuna.core.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import fortuna.core.brand.model.Brand

/** The same theme under the name the newer screens use; palette is another name for colors. */
object FortunaTheme {
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current

    val palette: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current

    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = LocalAppTypography.current
}

@Composable
fun FortunaTheme(isDarkTheme: Boolean, brand: Brand, content: @Composable () -> Unit) =
    AppTheme(isDarkTheme, brand, content)
