/*
 * Holds one shared composable lambda that renders nothing when invoked.
 */
package cz.pelvalin.fortuna.fragments.live

import androidx.compose.runtime.Composable

object ComposableSingletonsLiveEventsKt {
    // Empty composable content
    val lambda1: @Composable () -> Unit = {}
}
