package fortuna.feature.live.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import melnotro.cy.kotlinTypes.n
import melnotro.g1.b_2
import melnotro.h0.h0
import melnotro.i0.d
import melnotro.qy.p
import melnotro.qy.q
import melnotro.y2.h
import kotlin.jvm.internal.Lambda

// Composable lambdas of LiveDetailOverview that capture nothing, created once.
object `ComposableSingletons$LiveDetailOverviewKt` {
    @JvmField
    var lambda1: p = b_2.c(694945209, false, `ComposableSingletons$LiveDetailOverviewKt$1`.INSTANCE)

    @JvmField
    var lambda2: q = b_2.c(-1408857222, false, `ComposableSingletons$LiveDetailOverviewKt$2`.INSTANCE)

    @JvmField
    var lambda3: q = b_2.c(1609177777, false, `ComposableSingletons$LiveDetailOverviewKt$3`.INSTANCE)

    fun getLambda1(): p {
        return lambda1
    }

    fun getLambda2(): q {
        return lambda2
    }

    fun getLambda3(): q {
        return lambda3
    }
}

/**
 * Body of lambda1. Apart from the ComposerKt calls, it emits nothing.
 */
internal class `ComposableSingletons$LiveDetailOverviewKt$1` : Lambda<Any?>(2), p {

    fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.k()) {
            composer.J()
        } else {
            if (ComposerKt.I()) {
                ComposerKt.T(
                    694945209, changed, -1,
                    "fortuna.feature.live.ui.ComposableSingletons\$LiveDetailOverviewKt.lambda-1.<anonymous> (LiveDetailOverview.kt:145)"
                )
            }
            if (ComposerKt.I()) {
                ComposerKt.S()
            }
        }
    }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as Composer, (changed as Number).toInt())
        return n.a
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
internal class `ComposableSingletons$LiveDetailOverviewKt$2` : Lambda<Any?>(3), q {

    /**
     * Untyped bridge. An itemScope that is not a d fails the cast and throws.
     */
    override fun invoke(itemScope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(itemScope as d, composer as Composer, (changed as Number).toInt())
        return n.a
    }

    fun invoke(itemScope: d, composer: Composer, changed: Int) {
        // The 0x51 mask keeps bits 0, 4 and 6. With changed = 16 the result is 16, so the body is
        // skipped when composer.k() is true. With changed = 17 the result is 17, and the body
        // always runs.
        if ((changed and 0x51) == 16 && composer.k()) {
            composer.J()
        } else {
            if (ComposerKt.I()) {
                ComposerKt.T(
                    -1408857222, changed, -1,
                    "fortuna.feature.live.ui.ComposableSingletons\$LiveDetailOverviewKt.lambda-2.<anonymous> (LiveDetailOverview.kt:220)"
                )
            }
            // The only call passes h.u(0f) through SizeKt.v, so its size argument is zero.
            h0.a(SizeKt.v(Modifier.a, h.u(0f)), composer, 6)
            if (ComposerKt.I()) {
                ComposerKt.S()
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$LiveDetailOverviewKt$2`()
    }
}

internal class `ComposableSingletons$LiveDetailOverviewKt$3` : Lambda<Any?>(3), q {

    override fun invoke(itemScope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(itemScope as d, composer as Composer, (changed as Number).toInt())
        return n.a
    }

    fun invoke(itemScope: d, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.k()) {
            composer.J()
        } else {
            if (ComposerKt.I()) {
                ComposerKt.T(
                    1609177777, changed, -1,
                    "fortuna.feature.live.ui.ComposableSingletons\$LiveDetailOverviewKt.lambda-3.<anonymous> (LiveDetailOverview.kt:245)"
                )
            }
            h0.a(SizeKt.v(Modifier.a, h.u(0f)), composer, 6)
            if (ComposerKt.I()) {
                ComposerKt.S()
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$LiveDetailOverviewKt$3`()
    }
}
