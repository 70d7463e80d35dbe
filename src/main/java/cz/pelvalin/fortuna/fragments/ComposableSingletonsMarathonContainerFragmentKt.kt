/*
 * Holds one composable lambda that renders MarathonDetail, created once as an object property.
 */
package cz.pelvalin.fortuna.fragments

import androidx.compose.runtime.Composable
import fortuna.feature.home.ui.MarathonDetail

object ComposableSingletonsMarathonContainerFragmentKt {
    val marathonDetail: @Composable () -> Unit = {
        MarathonDetail()
    }
}
