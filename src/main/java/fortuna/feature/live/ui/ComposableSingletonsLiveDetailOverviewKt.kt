package fortuna.feature.live.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import kotlin.Unit
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda

// Composable lambdas of LiveDetailOverview that capture nothing, created once.
object `ComposableSingletons$LiveDetailOverviewKt` {
    @JvmField
    var lambda1: Function2 = ComposableLambdaKt.composableLambdaInstance(694945209, false, `ComposableSingletons$LiveDetailOverviewKt$1`.INSTANCE)

    @JvmField
    var lambda2: Function3 = ComposableLambdaKt.composableLambdaInstance(-1408857222, false, `ComposableSingletons$LiveDetailOverviewKt$2`.INSTANCE)

    @JvmField
    var lambda3: Function3 = ComposableLambdaKt.composableLambdaInstance(1609177777, false, `ComposableSingletons$LiveDetailOverviewKt$3`.INSTANCE)

    fun getLambda1(): Function2 {
        return lambda1
    }

    fun getLambda2(): Function3 {
        return lambda2
    }

    fun getLambda3(): Function3 {
        return lambda3
    }
}

/**
 * Body of lambda1. Apart from the ComposerKt calls, it emits nothing.
 */
internal class `ComposableSingletons$LiveDetailOverviewKt$1` : Lambda<Any?>(2), Function2 {

    fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.k()) {
            composer.J()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    694945209, changed, -1,
                    "fortuna.feature.live.ui.ComposableSingletons\$LiveDetailOverviewKt.lambda-1.<anonymous> (LiveDetailOverview.kt:145)"
                )
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as Composer, (changed as Number).toInt())
        return Unit.a
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$LiveDetailOverviewKt$1`()
    }
}

/**
 * lambda2 and lambda3 have identical bodies but separate keys, -1408857222 and 1609177777. Editing
 * one does not change the other.
 */
internal class `ComposableSingletons$LiveDetailOverviewKt$2` : Lambda<Any?>(3), Function3 {

    /**
     * Untyped bridge. An itemScope that is not a d fails the cast and throws.
     */
    override fun invoke(itemScope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(itemScope as LazyItemScope, composer as Composer, (changed as Number).toInt())
        return Unit.a
    }

    fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // The 0x51 mask keeps bits 0, 4 and 6. With changed = 16 the result is 16, so the body is
        // skipped when composer.k() is true. With changed = 17 the result is 17, and the body
        // always runs.
        if ((changed and 0x51) == 16 && composer.k()) {
            composer.J()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1408857222, changed, -1,
                    "fortuna.feature.live.ui.ComposableSingletons\$LiveDetailOverviewKt.lambda-2.<anonymous> (LiveDetailOverview.kt:220)"
                )
            }
            // The only call passes h.u(0f) through SizeKt.v, so its size argument is zero.
            SpacerKt.Spacer(SizeKt.width(Modifier.a, Dp.constructor(0f)), composer, 6)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$LiveDetailOverviewKt$2`()
    }
}

internal class `ComposableSingletons$LiveDetailOverviewKt$3` : Lambda<Any?>(3), Function3 {

    override fun invoke(itemScope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(itemScope as LazyItemScope, composer as Composer, (changed as Number).toInt())
        return Unit.a
    }

    fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.k()) {
            composer.J()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1609177777, changed, -1,
                    "fortuna.feature.live.ui.ComposableSingletons\$LiveDetailOverviewKt.lambda-3.<anonymous> (LiveDetailOverview.kt:245)"
                )
            }
            SpacerKt.Spacer(SizeKt.width(Modifier.a, Dp.constructor(0f)), composer, 6)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$LiveDetailOverviewKt$3`()
    }
}
