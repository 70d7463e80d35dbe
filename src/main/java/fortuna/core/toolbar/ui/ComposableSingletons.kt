/*
 * Holds eight shared composable lambdas that draw nothing. When a composer calls one, it either
 * skips its group or opens and then closes a trace section with no content in between. Six take a
 * ToolbarScope receiver and two take a RowScope receiver, and every body ignores its receiver.
 * Because they are properties of an object, each lambda is created once and the same instance is
 * reused wherever it is passed. Each one gets its own integer key, which also appears in its
 * traceEventStart call, and the false argument marks the lambda as not tracked.
 */
package fortuna.core.toolbar.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import melnotro.toolbar.ToolbarScope

// Empty composable lambdas used by FortunaToolbar.
internal object ComposableSingletons {
    /**
     * The key given here is repeated in this lambda's traceEventStart call below. All eight
     * properties use different keys, so the two copies should be changed together.
     */
    val toolbarLambda1 = composableLambdaInstance(
        -1380763027,
        false
    ) { _: ToolbarScope, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            // The body is skipped only when the changed flags masked with 0x51 equal exactly 16
            // and the composer reports skipping. For example, changed = 16 gives 16 and 0x51 = 16,
            // so it skips. Changed = 17 gives 17 and changed = 0 gives 0, so both fall through to
            // the trace calls.
            composer.skipToGroupEnd()
            // Returning here keeps a skipped call from reaching traceEventStart or traceEventEnd.
            return@composableLambdaInstance
        }
        // Tracing is checked on its own before the start event and again before the end event, so
        // nothing is recorded unless a trace is running.
        if (isTraceInProgress()) {
            traceEventStart(
                -1380763027,
                changed,
                -1,
                "fortuna.core.toolbar.ui.ComposableSingletons\$FortunaToolbarKt.lambda-1.<anonymous> (FortunaToolbar.kt:47)"
            )
        }
        // No content is emitted between the start and end events, so the trace marks an empty
        // call.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    /**
     * Built the same way as toolbarLambda1, with its own key and trace label.
     */
    val toolbarLambda2 =
        composableLambdaInstance(
            788552563,
            false
        ) { _: ToolbarScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                // Uses the same masked-flags test as the others: changed = 16 skips when the
                // composer is skipping, and any value whose masked result differs from 16 does
                // not.
                composer.skipToGroupEnd()
                return@composableLambdaInstance
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    788552563,
                    changed,
                    -1,
                    "fortuna.core.toolbar.ui.ComposableSingletons\$FortunaToolbarKt.lambda-2.<anonymous> (FortunaToolbar.kt:48)"
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }

    /**
     * Another empty ToolbarScope lambda with its own key.
     */
    val toolbarLambda3 =
        composableLambdaInstance(
            -1467315347,
            false
        ) { _: ToolbarScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
                return@composableLambdaInstance
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    -1467315347,
                    changed,
                    -1,
                    "fortuna.core.toolbar.ui.ComposableSingletons\$FortunaToolbarKt.lambda-3.<anonymous> (FortunaToolbar.kt:76)"
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }

    /**
     * This is the fourth ToolbarScope lambda and has the same skip and trace steps.
     */
    val toolbarLambda4 =
        composableLambdaInstance(
            -1674432089,
            false
        ) { _: ToolbarScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
                return@composableLambdaInstance
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    -1674432089,
                    changed,
                    -1,
                    "fortuna.core.toolbar.ui.ComposableSingletons\$FortunaToolbarKt.lambda-4.<anonymous> (FortunaToolbar.kt:77)"
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }

    /**
     * This is the fifth ToolbarScope lambda, also keyed separately from the rest.
     */
    val toolbarLambda5 =
        composableLambdaInstance(
            2067165026,
            false
        ) { _: ToolbarScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
                return@composableLambdaInstance
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    2067165026,
                    changed,
                    -1,
                    "fortuna.core.toolbar.ui.ComposableSingletons\$FortunaToolbarKt.lambda-5.<anonymous> (FortunaToolbar.kt:104)"
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }

    /**
     * This is the last of the six lambdas that take a ToolbarScope receiver.
     */
    val toolbarLambda6 =
        composableLambdaInstance(
            -1418909080,
            false
        ) { _: ToolbarScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
                return@composableLambdaInstance
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    -1418909080,
                    changed,
                    -1,
                    "fortuna.core.toolbar.ui.ComposableSingletons\$FortunaToolbarKt.lambda-6.<anonymous> (FortunaToolbar.kt:105)"
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }

    /**
     * The receiver here is RowScope rather than ToolbarScope, so this lambda fits a content slot
     * that takes a row receiver.
     */
    val toolbarLambda7 =
        composableLambdaInstance(
            -850211942,
            false
        ) { _: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                // Skipping ends the group immediately, so an empty row slot costs nothing on
                // recomposition.
                composer.skipToGroupEnd()
                return@composableLambdaInstance
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    -850211942,
                    changed,
                    -1,
                    "fortuna.core.toolbar.ui.ComposableSingletons\$FortunaToolbarKt.lambda-7.<anonymous> (FortunaToolbar.kt:157)"
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }

    /**
     * This is the second RowScope lambda, with its own key and trace label.
     */
    val toolbarLambda8 =
        composableLambdaInstance(
            2008019902,
            false
        ) { _: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
                return@composableLambdaInstance
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    2008019902,
                    changed,
                    -1,
                    "fortuna.core.toolbar.ui.ComposableSingletons\$FortunaToolbarKt.lambda-8.<anonymous> (FortunaToolbar.kt:158)"
                )
            }
            // The end event is guarded separately, so it is emitted only while a trace is in
            // progress.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
}
