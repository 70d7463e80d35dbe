/*
 * Holds ready-made composable lambdas for the notification hub screen: a snackbar for deletion
 * results, a tinted icon, a spacer item padded for the navigation bar, and an image slot with a
 * placeholder. Each lambda is built once through composableLambdaInstance with a fixed integer key
 * and no tracking. Every body runs in the same order: work out its dirty bits, skip if the
 * composer allows it, otherwise open a trace event, draw through invokeComposable, and close the
 * trace. The private objects at the end forward these calls to the Compose runtime functions.
 */
package fortuna.feature.notificationHub.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope
import fortuna.core.compose.ui.snackbar.SnackbarMessage
import fortuna.feature.notificationHub.presentation.DeletionState
import melnotro.resources2.DrawableResources
import melnotro.theme.AppTheme
import androidx.compose.ui.unit.Dp
/**
 * Lambdas live in object properties, so each is created once on first access and the same instance
 * is handed out on every composition.
 */
object ComposableSingletons {
    object NotificaticationHubContainerKt {
        // Shows the snackbar message of a deletion state that carries one.
        val `lambda-1`: Function3<DeletionState, Composer, Int, Any?> = ComposableLambdaKt.composableLambdaInstance(
            -1994677425,
            false,
        ) { state: DeletionState, composer: Composer, changed: Int ->
            var dirty = changed
            // Zero in bits 1-3 means the caller said nothing about state, so composer.changed
            // compares it with the stored value: 4 marks it different, 2 marks it the same.
            if ((changed and 0xe) == 0) {
                dirty = dirty or (if (composer.changed(state)) 4 else 2)
            }
            // Skips when the input is unchanged and recomposition may be skipped.
            if ((dirty and 0x5b) == 18 && composer.skipping) {
                // Example: changed 16 with state unchanged gives dirty 18, and 18 and 0x5b is 18,
                // so the body is skipped; with state changed dirty is 20, which masks to 16, so it
                // runs.
                composer.skipToGroupEnd()
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    // The trace start and end are both guarded by the same check, so an event is
                    // only opened when one will be closed after the body.
                    ComposerKt.traceEventStart(
                        -1994677425,
                        dirty,
                        -1,
                        "fortuna.feature.notificationHub.ui.ComposableSingletons\$NotificaticationHubContainerKt.lambda-1.<anonymous> (NotificaticationHubContainer.kt:86)",
                    )
                }
                // Any other DeletionState draws nothing, so the snackbar slot stays empty.
                if (state is DeletionState.NotificationDeletion) {
                    invokeComposable(composer) { SnackbarMessage(state.message, state.isError) }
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
                // Reached when changed and 0xb equals 2 (bit 1 set, bits 0 and 3 clear): changed 2
                // skips, while changed 3, with the force bit set, runs the body.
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
                invokeComposable(composer) {
                // The icon passes null as its content description, so accessibility services do
                // not announce it.
                Icon(
                    painterResource(DrawableResources.iconResId),
                    null,
                    Modifier.wrapContentSize(),
                    AppTheme.colors.icon,
                )
                }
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
                // Mask 0x51 leaves out bits 1-3, so the unused LazyItemScope argument never
                // affects skipping: changed 16 skips, and changed 17 runs.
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
                // The spacer's size comes only from the navigation bar inset, so the list ends
                // with room for that bar.
                invokeComposable(composer) { Spacer(Modifier.navigationBarsPadding()) }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
        }
    }

    object NotificationRow { // not NotificationRowKt: the Compose compiler makes ComposableSingletons$NotificationRowKt for NotificationRow.kt
        // Shows the loaded image, otherwise a round 48dp placeholder.
        val `lambda-1`: Function3<SubcomposeAsyncImageScope, Composer, Int, Any?> = ComposableLambdaKt.composableLambdaInstance(
            -1383427512,
            false,
        ) { scope: SubcomposeAsyncImageScope, composer: Composer, changed: Int ->
            var dirty = changed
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
                // Every painter state other than Success, including loading and error, falls
                // through to the placeholder.
                if (scope.painter.state is AsyncImagePainter.State.Success) {
                    // Each branch opens its own replaceable group key, so when the painter moves
                    // from the placeholder to the loaded image, the composer drops one branch's
                    // slots and does not reuse them for the other.
                    composer.startReplaceableGroup(1694786920)
                    invokeComposable(composer) { scope.SubcomposeAsyncImageContent() }
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(1694786987)
                    invokeComposable(composer) {
                    Box(
                        Modifier.size(Dp(48f)).clip(CircleShape).background(
                            AppTheme.colors.placeholderColor,
                        ),
                    )
                    }
                    composer.endReplaceableGroup()
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
        }
    }
}

/**
 * The decompiled lambdas above get the composer as a plain argument, and Kotlin calls a composable
 * only from a composable context, so each body's composable call goes through this: a composable
 * lambda is at run time a function of (composer, changed), which is invoked with the composer given
 * (changed 1: always run).
 */
@Suppress("UNCHECKED_CAST")
private fun invokeComposable(composer: Composer, content: @Composable () -> Unit) {
    (content as Function2<Composer, Int, Unit>).invoke(composer, 1)
}

/** The runtime's trace calls, under the facade name the decompiled lambdas use (Kotlin cannot name ComposerKt). */
private object ComposerKt {
    /**
     * Lets the lambdas check for an active trace before building the trace arguments.
     */
    fun isTraceInProgress(): Boolean = androidx.compose.runtime.isTraceInProgress()

    /**
     * Key and dirty bits go through unchanged; the callers pass -1 as the second dirty value.
     */
    fun traceEventStart(key: Int, dirty1: Int, dirty2: Int, info: String) =
        androidx.compose.runtime.traceEventStart(key, dirty1, dirty2, info)

    fun traceEventEnd() = androidx.compose.runtime.traceEventEnd()
}

/** composableLambdaInstance under the facade name the decompiled lambdas use. */
private object ComposableLambdaKt {
    /**
     * block is taken as Any and passed on to the runtime as is; the result is stored in the lambda
     * properties above under their Function2 and Function3 types.
     */
    fun composableLambdaInstance(key: Int, tracked: Boolean, block: Any) =
        androidx.compose.runtime.internal.composableLambdaInstance(key, tracked, block)
}
