/*
 * Holds three shared composable bodies for the live detail screen. Each field forwards to the
 * singleton INSTANCE of a helper class, passing the current composer and a changed value of 0.
 * lambda1 only opens and closes a trace section. lambda2 adds a middle item and a trailing item to
 * a ToolbarScope. lambda3 lays out a row with one fixed-size box holding a ScoreOptionPicker whose
 * callback ignores every selection.
 */
package fortuna.feature.live.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import kotlin.Unit
import androidx.compose.ui.Alignment
import melnotro.score.ScoreOption
import melnotro.toolbar.ToolbarScope
import melnotro.toolbar.MiddleItem
import melnotro.toolbar.TrailingItem
import androidx.compose.ui.unit.Dp

// Composable lambdas of LiveDetail that capture nothing, created once.
object `ComposableSingletons$LiveDetailKt` {
    /**
     * Every call passes changed 0, so the helper never gets change flags from its caller.
     */
    @JvmField
    var lambda1: @Composable () -> Unit = { `ComposableSingletons$LiveDetailKt$1`.INSTANCE.invoke(currentComposer, 0) }

    @JvmField
    var lambda2: @Composable ToolbarScope.() -> Unit = { `ComposableSingletons$LiveDetailKt$2`.INSTANCE.invoke(this, currentComposer, 0) }

    /**
     * lambda3 has no getter, so it is read only through this field.
     */
    @JvmField
    var lambda3: @Composable () -> Unit = { `ComposableSingletons$LiveDetailKt$3`.INSTANCE.invoke(currentComposer, 0) }

    /**
     * The getters return the field's current value, so assigning a new lambda to these var fields
     * changes what later callers receive.
     */
    fun getLambda1(): @Composable () -> Unit {
        return lambda1
    }

    fun getLambda2(): @Composable ToolbarScope.() -> Unit {
        return lambda2
    }
}

/**
 * Body of lambda1. Apart from the trace calls, it emits nothing.
 */
internal class `ComposableSingletons$LiveDetailKt$1` {

    @Composable
    fun invoke(composer: Composer, changed: Int) {
        // Nothing is emitted between traceEventStart and traceEventEnd, so this body draws nothing
        // whether or not tracing is on.
        if (isTraceInProgress()) {
            // 843780720 is the key lambda1 had in the object above.
            traceEventStart(
                843780720, changed, -1,
                "fortuna.feature.live.ui.ComposableSingletons\$LiveDetailKt.lambda-1.<anonymous> (LiveDetail.kt:170)"
            )
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$LiveDetailKt$1`()
    }
}

internal class `ComposableSingletons$LiveDetailKt$2` {

    /**
     * The toolbar argument is the ToolbarScope receiver of lambda2.
     */
    @Composable
    fun invoke(toolbar: ToolbarScope, composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(
                -459996079, changed, -1,
                "fortuna.feature.live.ui.ComposableSingletons\$LiveDetailKt.lambda-2.<anonymous> (LiveDetail.kt:306)"
            )
        }
        // MiddleItem is called before TrailingItem, and both run on the scope that was passed in.
        toolbar.MiddleItem()
        toolbar.TrailingItem()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$LiveDetailKt$2`()
    }
}

// Selection callback of the score option picker; selections are ignored.
internal class `ComposableSingletons$LiveDetailKt$3$1$1$1` : (ScoreOption) -> Unit {

    override fun invoke(option: ScoreOption) {
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$LiveDetailKt$3$1$1$1`()
    }
}

internal class `ComposableSingletons$LiveDetailKt$3` {

    /**
     * With weight 1 the box gets all of the row's width, and wrapContentSize then centres the
     * fixed 120 dp wide area inside it. For example, a 360 dp row leaves 120 dp on each side of
     * the box.
     */
    @Composable
    fun invoke(composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(
                -340466171, changed, -1,
                "fortuna.feature.live.ui.ComposableSingletons\$LiveDetailKt.lambda-3.<anonymous> (LiveDetail.kt:649)"
            )
        }
        // Row layout
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Box modifier chain: weight 1 in the row, wrapped content, 120 by 198 dp, aligned to the
            // row's top.
            val boxModifier = Modifier.weight(1.0f)
                .wrapContentSize()
                .size(Dp(120f), Dp(198f))
                .align(Alignment.Top)
            // Box layout inside the row
            Box(boxModifier, contentAlignment = Alignment.BottomCenter) {
                // The arguments are the same on every run: the four options in this order, the
                // label "Score", a null third argument and the one shared no-op callback.
                ScoreOptionPicker(
                    listOf(ScoreOption.Primary, ScoreOption.Secondary, ScoreOption.Tertiary, ScoreOption.Quaternary),
                    "Score", null, `ComposableSingletons$LiveDetailKt$3$1$1$1`.INSTANCE
                )
            }
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$LiveDetailKt$3`()
    }
}
