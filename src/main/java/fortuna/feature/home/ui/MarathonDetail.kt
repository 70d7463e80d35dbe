package fortuna.feature.home.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Stand-in: the marathon detail screen (the marathons of MarathonRepository drawn as cards) is not
 * part of the tree, so this plain stand-in fills the screen and draws nothing.
 */
@Composable
fun MarathonDetail() {
    Box(modifier = Modifier.fillMaxSize())
}
