/*
 * Maps the app theme's colours and body text style onto the bet-history roles. Both getters read
 * the current theme on each access, so they are called only from composition.
 */
package melnotro.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * The bet-history theme: its colour scheme and typography are taken from the app theme
 * (fortuna.core.compose.theme.FortunaTheme) in effect.
 */
object BetHubTheme {
    /**
     * ReadOnlyComposable getters only read theme values and do not emit UI. Each read builds a new
     * BetHubColorScheme.
     */
    val colorScheme: BetHubColorScheme
        @Composable @ReadOnlyComposable get() = FortunaTheme.colors.let {
            // The info card uses the accent colour, and its content uses the colour meant to sit
            // on that accent.
            BetHubColorScheme(
                combinationsBackground = it.background,
                headerText = it.textPrimary,
                bodyText = it.textSecondary,
                infoCardBackground = it.accent,
                infoCardContent = it.onAccent,
            )
        }

    val typography: BetHubTypography
        @Composable @ReadOnlyComposable get() = BetHubTypography(bodyDefault = FortunaTheme.typography.body)
}

class BetHubColorScheme(
    val combinationsBackground: Color,
    val headerText: Color,
    val bodyText: Color,
    val infoCardBackground: Color,
    val infoCardContent: Color,
)

class BetHubTypography(val bodyDefault: TextStyle)
