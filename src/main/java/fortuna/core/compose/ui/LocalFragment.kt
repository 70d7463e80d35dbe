package fortuna.core.compose.ui

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.fragment.app.Fragment

/** The fragment that hosts the composition, for composables that open screens or dialogs through it. */
val LocalFragment = staticCompositionLocalOf<Fragment?> { null }
