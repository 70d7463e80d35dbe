package fortuna.feature.live.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import melnotro.resources.Drawables
import melnotro.theme.AppTheme

// Composable lambdas of LeaguesFilterScreen that capture nothing, created once.
internal object ComposableSingletonsLeaguesFilterScreenKt {
    /**
     * Body of lambda1 (LeaguesFilterScreen.kt:142). It draws the leagues filter icon, tinted with the theme's
     * iconTint.
     */
    val lambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Drawables.leaguesFilterIcon),
            contentDescription = "",
            tint = AppTheme.colors.iconTint,
        )
    }
}
