package fortuna.feature.notificationHub.ui

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.res.PainterResources_androidKt
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageKt
import coil.compose.SubcomposeAsyncImageScope
import fortuna.core.compose.ui.snackbar.SnackbarMessage
import fortuna.feature.notificationHub.presentation.DeletionState
import melnotro.resources.DrawableResources
import melnotro.theme.AppTheme
import androidx.compose.ui.unit.Dp
object ComposableSingletons {
    object NotificaticationHubContainerKt {
        // Shows the snackbar message of a deletion state that carries one.
        val `lambda-1`: Function3<DeletionState, Composer, Int, Any?> = ComposableLambdaKt.composableLambdaInstance(
            -1994677425,
            false,
        ) { state: DeletionState, composer: Composer, changed: Int ->
            var dirty = changed
            // Bits 1-3 of changed say whether the caller knows if state changed; 0 means unknown,
            // so it is compared here and marked 4 for changed or 2 for unchanged.
            if ((changed and 0xe) == 0) {
                dirty = dirty or (if (composer.changed(state)) 4 else 2)
            }
            // Skips when the input is unchanged and recomposition may be skipped.
            if ((dirty and 0x5b) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Tracing runs only while a trace is active, and each start must be paired with
                // the end call below.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -1994677425,
                        dirty,
                        -1,
                        "fortuna.feature.notificationHub.ui.ComposableSingletons\$NotificaticationHubContainerKt.lambda-1.<anonymous> (NotificaticationHubContainer.kt:86)",
                    )
                }
                // Other deletion states render nothing.
                if (state is DeletionState.ShowMessage) {
                    SnackbarMessage(state.message, state.type, 0.0f, composer, 0, 4)
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
        }

        // Tinted icon wrapped to its content size.
        val `lambda-2`: Function2<Composer, Int, Any?> = ComposableLambdaKt.composableLambdaInstance(
            -1709148929,
            false,
        ) { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                // Reached only when nothing forces recomposition; this lambda has no inputs of its
                // own to check.
                composer.skipToGroupEnd()
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -1709148929,
                        changed,
                        -1,
                        "fortuna.feature.notificationHub.ui.ComposableSingletons\$NotificaticationHubContainerKt.lambda-2.<anonymous> (NotificaticationHubContainer.kt:145)",
                    )
                }
                IconKt.a(
                    PainterResources_androidKt.painterResource(DrawableResources.icon, composer, 0),
                    null,
                    SizeKt.B(Modifier, null, false, 3, null),
                    AppTheme.INSTANCE.getColors(composer, AppTheme.STABILITY).iconColor,
                    composer,
                    440,
                    0,
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
        }

        // Spacer item padded by the window insets.
        val `lambda-3`: Function3<LazyItemScope, Composer, Int, Any?> = ComposableLambdaKt.composableLambdaInstance(
            1957890413,
            false,
        ) { _: LazyItemScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        1957890413,
                        changed,
                        -1,
                        "fortuna.feature.notificationHub.ui.ComposableSingletons\$NotificaticationHubContainerKt.lambda-3.<anonymous> (NotificaticationHubContainer.kt:339)",
                    )
                }
                // The spacer has no size of its own; its size comes only from the insets padding
                // on its modifier.
                SpacerKt.Spacer(WindowInsetsPadding_androidKt.c(Modifier), composer, 0)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
        }
    }

    object NotificationRowKt {
        // Shows the loaded image, otherwise a round 48dp placeholder.
        val `lambda-1`: Function3<SubcomposeAsyncImageScope, Composer, Int, Any?> = ComposableLambdaKt.composableLambdaInstance(
            -1383427512,
            false,
        ) { scope: SubcomposeAsyncImageScope, composer: Composer, changed: Int ->
            var dirty = changed
            // Same check as for the deletion state: an unknown change state of scope is resolved
            // by comparing it, giving 4 for changed or 2 for unchanged.
            if ((changed and 0xe) == 0) {
                dirty = dirty or (if (composer.changed(scope)) 4 else 2)
            }
            if ((dirty and 0x5b) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -1383427512,
                        dirty,
                        -1,
                        "fortuna.feature.notificationHub.ui.ComposableSingletons\$NotificationRowKt.lambda-1.<anonymous> (NotificationRow.kt:168)",
                    )
                }
                // Only a successful load shows the image; Coil's empty, loading and error states
                // all fall back to the placeholder.
                if (scope.painter.state is AsyncImagePainter.State.Success) {
                    // Each branch has its own group key, so switching between placeholder and
                    // image replaces that slot content instead of reusing the other branch's.
                    composer.startReplaceableGroup(1694786920)
                    // Only scope's change bits are forwarded, since it is the only input passed
                    // on.
                    SubcomposeAsyncImageKt.SubcomposeAsyncImageContent(
                        scope,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        dirty and 0xe,
                        127,
                    )
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(1694786987)
                    // Clipping comes before the background, so the placeholder colour is drawn
                    // inside the circle rather than filling the square bounds.
                    BoxKt.Box(
                        BackgroundKt.d(
                            ClipKt.clip(SizeKt.r(Modifier, Dp.constructor(48)), RoundedCornerShapeKt.getCircleShape()),
                            AppTheme.INSTANCE.getColors(composer, AppTheme.STABILITY).placeholderColor,
                            null,
                            2,
                            null,
                        ),
                        composer,
                        0,
                    )
                    composer.endReplaceableGroup()
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
        }
    }
}
