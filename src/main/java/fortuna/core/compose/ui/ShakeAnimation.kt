package fortuna.core.compose.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Draws the content and shakes it sideways once each time requestedAt changes (a new request, e.g. a
 * repeated error), to draw the eye to it.
 */
@Composable
fun ShakeAnimation(
    requestedAt: Long,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val offset = remember { Animatable(0f) }
    LaunchedEffect(requestedAt) {
        offset.snapTo(0f)
        offset.animateTo(
            targetValue = 0f,
            animationSpec = keyframes {
                durationMillis = 400
                -8f at 50
                8f at 100
                -6f at 150
                6f at 200
                -3f at 250
                3f at 300
                0f at 400
            },
        )
    }
    Box(modifier = modifier.offset(x = offset.value.dp)) {
        content()
    }
}
