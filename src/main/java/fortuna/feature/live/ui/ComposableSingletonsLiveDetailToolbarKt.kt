package fortuna.feature.live.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import kotlin.Unit
import androidx.compose.runtime.internal.ComposableLambdaKt
import kotlin.jvm.functions.Function3
import melnotro.toolbar.ToolbarScope
import kotlin.jvm.internal.Lambda

// Composable lambdas of LiveDetailToolbar that capture nothing, created once.
object `ComposableSingletons$LiveDetailToolbarKt` {
    @JvmField
    var lambda1: Function3 = ComposableLambdaKt.composableLambdaInstance(1424951, false, `ComposableSingletons$LiveDetailToolbarKt$1`.INSTANCE)

    @JvmField
    var lambda2: Function3 = ComposableLambdaKt.composableLambdaInstance(999756529, false, `ComposableSingletons$LiveDetailToolbarKt$2`.INSTANCE)

    fun getLambda1(): Function3 {
        return lambda1
    }

    fun getLambda2(): Function3 {
        return lambda2
    }
}

/**
 * Body of lambda1. It has no mask test on changed and no content, so each call only runs the
 * ComposerKt checks.
 */
internal class `ComposableSingletons$LiveDetailToolbarKt$1` : Lambda<Any?>(3), Function3 {

    fun invoke(toolbar: ToolbarScope, composer: Composer, changed: Int) {
        if (ComposerKt.isTraceInProgress()) {
            // 1424951 matches the key passed to b_2.c for lambda1 in the object above.
            ComposerKt.traceEventStart(
                1424951, changed, -1,
                "fortuna.feature.live.ui.ComposableSingletons\$LiveDetailToolbarKt.lambda-1.<anonymous> (LiveDetailToolbar.kt:33)"
            )
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as ToolbarScope, composer as Composer, (changed as Number).toInt())
        return Unit.a
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$LiveDetailToolbarKt$1`()
    }
}

/**
 * Same as lambda1 but with its own key, 999756529. The trace label differs only in the position it
 * names.
 */
internal class `ComposableSingletons$LiveDetailToolbarKt$2` : Lambda<Any?>(3), Function3 {

    fun invoke(toolbar: ToolbarScope, composer: Composer, changed: Int) {
        if (ComposerKt.isTraceInProgress()) {
            // Keep 999756529 equal to the key given to b_2.c for lambda2.
            ComposerKt.traceEventStart(
                999756529, changed, -1,
                "fortuna.feature.live.ui.ComposableSingletons\$LiveDetailToolbarKt.lambda-2.<anonymous> (LiveDetailToolbar.kt:34)"
            )
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as ToolbarScope, composer as Composer, (changed as Number).toInt())
        return Unit.a
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$LiveDetailToolbarKt$2`()
    }
}
