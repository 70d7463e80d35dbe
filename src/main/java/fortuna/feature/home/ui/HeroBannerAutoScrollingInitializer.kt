/*
 * Supplies a fresh Compose state holding true, so auto-scrolling starts enabled.
 */
package fortuna.feature.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object HeroBannerAutoScrollingInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(true)
}
