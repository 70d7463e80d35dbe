package fortuna.core.compose.ui

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import cz.pelvalin.fortuna.cz.R
import fortuna.core.compose.theme.AppTheme

/** The bell that subscribes to a match's start: full when [isOn], faded when off; a tap calls [onClick]. */
@Composable
fun NotificationToggleButton(isOn: Boolean, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(
            painter = painterResource(R.drawable.ic_notification),
            contentDescription = null,
            modifier = Modifier.alpha(if (isOn) 1f else 0.4f),
            tint = AppTheme.colors.iconPrimary,
        )
    }
}
