@file:JvmName("DensityKt")

package melnotro.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/**
 * Reads the density of the current composition, so the result changes with the screen.
 */
@Composable
fun dpToPx(dp: Float): Float {
    return with(LocalDensity.current) { dp.dp.toPx() }
}
