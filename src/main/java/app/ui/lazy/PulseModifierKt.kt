/*
 * Supplies a lazy-list item modifier that animates an item to its new position when the list
 * reorders.
 */
@file:JvmName("PulseModifierKt")

package app.ui.lazy

import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

/**
 * Animates the item's placement with a stiff, critically damped spring.
 */
@OptIn(ExperimentalFoundationApi::class)
@Suppress("DEPRECATION")
fun LazyItemScope.pulse(): Modifier {
    // Positional arguments are dampingRatio, stiffness (1500f, as Spring.StiffnessMedium) and the
    // offset threshold for settling.
    return Modifier.animateItemPlacement(spring(1.0f, 1500.0f, IntOffset.VisibilityThreshold))
}
