package fortuna.feature.live.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import kotlin.Unit
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.Alignment
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Intrinsics
import melnotro.score.ScoreOption
import melnotro.toolbar.ToolbarScope
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.SkippableUpdater
import kotlin.jvm.internal.Lambda

// Composable lambdas of LiveDetail that capture nothing, created once.
object `ComposableSingletons$LiveDetailKt` {
    @JvmField
    var lambda1: Function2 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(843780720, false, `ComposableSingletons$LiveDetailKt$1`.INSTANCE)

    @JvmField
    var lambda2: Function3 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-459996079, false, `ComposableSingletons$LiveDetailKt$2`.INSTANCE)

    @JvmField
    var lambda3: Function2 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-340466171, false, `ComposableSingletons$LiveDetailKt$3`.INSTANCE)

    fun getLambda1(): Function2 {
        return lambda1
    }

    fun getLambda2(): Function3 {
        return lambda2
    }
}

/**
 * Body of lambda1. Apart from the ComposerKt calls, it emits nothing.
 */
internal class `ComposableSingletons$LiveDetailKt$1` : Lambda<Any?>(2), Function2 {

    fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.k()) {
            composer.J()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // 843780720 is the same key given to b_2.c for lambda1 in the object above. Keep
                // the two in step.
                ComposerKt.traceEventStart(
                    843780720, changed, -1,
                    "fortuna.feature.live.ui.ComposableSingletons\$LiveDetailKt.lambda-1.<anonymous> (LiveDetail.kt:170)"
                )
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }

    /**
     * Untyped bridge. A null composer or a non-Number changed makes the cast throw.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as Composer, (changed as Number).toInt())
        return Unit.a
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$LiveDetailKt$1`()
    }
}

/**
 * Body of lambda2, run with a ToolbarScope receiver as its first argument.
 */
internal class `ComposableSingletons$LiveDetailKt$2` : Lambda<Any?>(3), Function3 {

    /**
     * There is no mask test on changed here, so the body runs on every call.
     */
    fun invoke(toolbar: ToolbarScope, composer: Composer, changed: Int) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                -459996079, changed, -1,
                "fortuna.feature.live.ui.ComposableSingletons\$LiveDetailKt.lambda-2.<anonymous> (LiveDetail.kt:306)"
            )
        }
        // Only the middle and trailing items are placed, in that order, with no leading item.
        // LiveOverviewContainer's toolbar places all three.
        toolbar.MiddleItem(composer, 8)
        toolbar.TrailingItem(composer, 8)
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
        val INSTANCE = `ComposableSingletons$LiveDetailKt$2`()
    }
}

// Selection callback of the score option picker; selections are ignored.
internal class `ComposableSingletons$LiveDetailKt$3$1$1$1` : Lambda<Any?>(1), Function1 {

    /**
     * Empty, so picking an option in the picker has no effect.
     */
    fun invoke(option: ScoreOption) {
    }

    override fun invoke(option: Any?): Any? {
        invoke(option as ScoreOption)
        return Unit.a
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$LiveDetailKt$3$1$1$1`()
    }
}

/**
 * Body of lambda3: a row holding one box, and the box holds a ScoreOptionPicker.
 */
internal class `ComposableSingletons$LiveDetailKt$3` : Lambda<Any?>(2), Function2 {

    fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.k()) {
            composer.J()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -340466171, changed, -1,
                    "fortuna.feature.live.ui.ComposableSingletons\$LiveDetailKt.lambda-3.<anonymous> (LiveDetail.kt:649)"
                )
            }
            // Row layout
            composer.y(693286680)
            val modifier = Modifier.a
            val horizontalArrangement = Arrangement.a.f()
            val alignment = Alignment.a
            val rowMeasurePolicy = RowKt.rowMeasurePolicy(horizontalArrangement, alignment.l(), composer, 0)
            composer.y(-1323940314)
            val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val rowLocals = composer.p()
            val companion = ComposeUiNode.E
            val rowFactory = companion.a()
            val rowContent = LayoutKt.modifierMaterializerOf(modifier)
            if (composer.l() !is Applier) {
                ComposablesKt.invalidApplier()
            }
            composer.G()
            if (composer.g()) {
                composer.u(rowFactory)
            } else {
                composer.q()
            }
            val rowUpdater = Updater.constructor(composer)
            Updater.set(rowUpdater, rowMeasurePolicy, companion.e())
            Updater.set(rowUpdater, rowLocals, companion.g())
            val setRowKeyHash = companion.b()
            // The key hash is written only when rowUpdater.g() is true or the value from z()
            // differs from rowKeyHash. An unchanged hash is not written again.
            if (rowUpdater.g() || !Intrinsics.areEqual(rowUpdater.z(), rowKeyHash)) {
                rowUpdater.r(rowKeyHash)
                rowUpdater.D(rowKeyHash, setRowKeyHash)
            }
            rowContent.invoke(SkippableUpdater.box(SkippableUpdater.constructor(composer)), composer, 0)
            composer.y(2058660585)
            val rowScope: RowScope = RowScopeInstance.a
            // Box modifier chain: e0.a with 1.0f on rowScope, then SizeKt.z, then SizeKt.w with
            // 120 and 198, then alignment.a() through rowScope.b.
            val boxModifier = rowScope.b(
                SizeKt.w(
                    SizeKt.z(RowScope.a(rowScope, modifier, 1.0f, false, 2, null), null, false, 3, null),
                    Dp.constructor(120f), Dp.constructor(198f)
                ),
                alignment.a()
            )
            // Box layout inside the row
            val boxAlignment = alignment.b()
            composer.y(733328855)
            val boxMeasurePolicy = BoxKt.h(boxAlignment, false, composer, 6)
            composer.y(-1323940314)
            val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val boxLocals = composer.p()
            val boxFactory = companion.a()
            val boxContent = LayoutKt.modifierMaterializerOf(boxModifier)
            if (composer.l() !is Applier) {
                ComposablesKt.invalidApplier()
            }
            composer.G()
            if (composer.g()) {
                composer.u(boxFactory)
            } else {
                composer.q()
            }
            val boxUpdater = Updater.constructor(composer)
            Updater.set(boxUpdater, boxMeasurePolicy, companion.e())
            Updater.set(boxUpdater, boxLocals, companion.g())
            val setBoxKeyHash = companion.b()
            // Same rule as for the row: boxKeyHash is written only when g() is true or the stored
            // value differs.
            if (boxUpdater.g() || !Intrinsics.areEqual(boxUpdater.z(), boxKeyHash)) {
                boxUpdater.r(boxKeyHash)
                boxUpdater.D(boxKeyHash, setBoxKeyHash)
            }
            boxContent.invoke(SkippableUpdater.box(SkippableUpdater.constructor(composer)), composer, 0)
            composer.y(2058660585)
            val boxScope = BoxScopeInstance.a
            // The four options are passed as one list in fixed order: Primary, Secondary,
            // Tertiary, Quaternary. The picker's label is "Score".
            LiveDetailKt.ScoreOptionPicker(
                kotlin.collections.CollectionsKt.listOf(
                    ScoreOption.Primary.INSTANCE, ScoreOption.Secondary.INSTANCE,
                    ScoreOption.Tertiary.INSTANCE, ScoreOption.Quaternary.INSTANCE
                ),
                "Score", null, `ComposableSingletons$LiveDetailKt$3$1$1$1`.INSTANCE, composer, 3510
            )
            // These eight calls close the eight openings above in reverse. First come the box's
            // y(2058660585), G, y(-1323940314) and y(733328855), then the same for the row. Adding
            // or removing an opening needs the matching call here.
            composer.Q()
            composer.s()
            composer.Q()
            composer.Q()
            composer.Q()
            composer.s()
            composer.Q()
            composer.Q()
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
        val INSTANCE = `ComposableSingletons$LiveDetailKt$3`()
    }
}
