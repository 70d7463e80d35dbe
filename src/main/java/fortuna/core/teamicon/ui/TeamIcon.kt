package fortuna.core.teamicon.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import melnotro.icon.IconState

/**
 * A team's icon: a drawable, or a picture loaded from its url with the placeholder drawable shown
 * while it loads and when it fails. An empty icon draws nothing.
 */
@Composable
fun TeamIcon(
    iconUrl: IconState,
    modifier: Modifier = Modifier,
) {
    when (iconUrl) {
        is IconState.DrawableIcon -> Image(
            painter = painterResource(id = iconUrl.resId),
            contentDescription = null,
            modifier = modifier,
        )

        is IconState.UrlIcon -> {
            val placeholder = iconUrl.placeholder?.let { painterResource(id = it) }
            AsyncImage(
                model = iconUrl.url,
                contentDescription = null,
                modifier = modifier,
                placeholder = placeholder,
                error = placeholder,
            )
        }

        else -> Unit
    }
}
