package cz.pelvalin.fortuna.activities.base

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import fortuna.core.compose.ui.bottomSheet.BottomSheet
import androidx.compose.runtime.internal.ComposableLambdaKt
/**
 * Hosts the navigation bottom sheet. Its value changes go to BottomSheetValueListener and its body
 * is drawn by BottomSheetContentDrawer, both bound to the same activity.
 */
internal class BottomSheetContent(
    private val activity: NavigationActivity,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        renderSheetContent(p1, p2)
    }

    fun renderSheetContent(
        composer: Composer,
        changed: Int,
    ) {
        // The body is skipped only when the caller reports no changed inputs and the composer is
        // skipping. Otherwise it runs, and skipToGroupEnd keeps the previous output.
        if ((changed and 0x0000000b) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -619591890,
                    changed,
                    -1,
                    "cz.pelvalin.fortuna.activities.base.NavigationActivity.setUpBottomSheet.<anonymous>.<anonymous>.<anonymous> (NavigationActivity.kt:560)",
                )
            }
            // The sheet is built with enabled = false and zero shadow, nested scroll, fade and
            // scrim values.
            BottomSheet(
                colors = null,
                bottomSheetShape = null,
                shadow = 0.0f,
                nestedScroll = 0L,
                fade = 0L,
                draggableScrim = 0L,
                navigationHandler = BottomSheetValueListener(activity),
                enabled = false,
                content = ComposableLambdaKt.composableLambda(
                    composer,
                    794297549,
                    true,
                    BottomSheetContentDrawer(activity),
                ),
                composer,
                100663296,
                191,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
