package fortuna.core.compose.ui.ods

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import melnotro.theme.FortunaTheme

/**
 * An icon-only button of the design system: the state's icon (its title as the content
 * description), clicking runs the state's action. A state without an icon draws an empty button.
 */
@Composable
fun FtnIconButton(
    state: ButtonState,
    modifier: Modifier = Modifier,
) {
    IconButton(onClick = state.onClick, modifier = modifier) {
        state.icon?.let { icon ->
            Icon(
                painter = painterResource(icon),
                contentDescription = state.title,
                tint = FortunaTheme.colors.iconPrimary,
            )
        }
    }
}
