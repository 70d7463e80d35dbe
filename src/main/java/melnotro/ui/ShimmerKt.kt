/*
 * Turns any modifier into a loading placeholder that is always visible, drawn in the theme's
 * placeholder colour with 12 dp rounded corners and a shimmer moving across it.
 */
@file:JvmName("ShimmerKt")

package melnotro.ui

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import melnotro.theme.AppTheme

@Composable
fun Modifier.applyShimmer(): Modifier {
    // Each shimmer cycle waits 500 ms, sweeps for 300 ms, then starts again.
    val highlight = PlaceholderHighlight.shimmer(
        highlightColor = MaterialTheme.colors.surface.copy(alpha = 0.75f),
        animationSpec = infiniteRepeatable(tween(durationMillis = 300, delayMillis = 500), RepeatMode.Restart),
    )

    return placeholder(
        visible = true,
        color = AppTheme.colors.placeholderColor,
        shape = RoundedCornerShape(12.dp),
        highlight = highlight,
    )
}
