package fortuna.core.compose.ui.ods

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * The app's filled button drawn from a [ButtonState]: its icon (if any) before the title, or a
 * progress indicator instead of both while the state is loading; a loading button takes no taps.
 */
@Composable
fun button(
    state: ButtonState,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
) {
    Button(
        onClick = { if (!state.isLoading) state.onClick() },
        modifier = modifier,
        colors = colors,
        elevation = elevation,
    ) {
        if (state.isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = colors.contentColor, strokeWidth = 2.dp)
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                state.icon?.let {
                    Icon(painterResource(it), contentDescription = null, modifier = Modifier.padding(end = 8.dp))
                }
                Text(state.title)
            }
        }
    }
}
