package fortuna.feature.live.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import kotlin.Unit
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import melnotro.theme.AppTheme
import melnotro.toolbar.ToolbarScope
import androidx.compose.material3.CardDefaults
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda

// Composable lambdas of LiveOverviewContainer that capture nothing, created once.
object `ComposableSingletons$LiveOverviewContainerKt` {
    @JvmField
    var lambda1: Function3 = ComposableLambdaKt.composableLambdaInstance(1830952041, false, `ComposableSingletons$LiveOverviewContainerKt$1`.INSTANCE)

    @JvmField
    var lambda2: Function2 = ComposableLambdaKt.composableLambdaInstance(-1014668623, false, `ComposableSingletons$LiveOverviewContainerKt$2`.INSTANCE)

    @JvmField
    var lambda3: Function2 = ComposableLambdaKt.composableLambdaInstance(15932068, false, `ComposableSingletons$LiveOverviewContainerKt$3`.INSTANCE)

    @JvmField
    var lambda4: Function3 = ComposableLambdaKt.composableLambdaInstance(-308674733, false, `ComposableSingletons$LiveOverviewContainerKt$4`.INSTANCE)

    @JvmField
    var lambda5: Function3 = ComposableLambdaKt.composableLambdaInstance(1733970821, false, `ComposableSingletons$LiveOverviewContainerKt$5`.INSTANCE)

    fun getLambda1(): Function3 {
        return lambda1
    }

    fun getLambda2(): Function2 {
        return lambda2
    }

    fun getLambda3(): Function2 {
        return lambda3
    }

    fun getLambda4(): Function3 {
        return lambda4
    }

    fun getLambda5(): Function3 {
        return lambda5
    }
}

/**
 * Toolbar body that places leading, middle and trailing items in that order, each with 8 as the
 * second argument.
 */
internal class `ComposableSingletons$LiveOverviewContainerKt$1` : Lambda<Any?>(3), Function3 {

    fun invoke(toolbar: ToolbarScope, composer: Composer, changed: Int) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                1830952041, changed, -1,
                "fortuna.feature.live.ui.ComposableSingletons\$LiveOverviewContainerKt.lambda-1.<anonymous> (LiveOverviewContainer.kt:164)"
            )
        }
        toolbar.LeadingItem(composer, 8)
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
        val INSTANCE = `ComposableSingletons$LiveOverviewContainerKt$1`()
    }
}

/**
 * lambda2 and lambda3 emit nothing besides the ComposerKt calls. They differ only in key and trace
 * label.
 */
internal class `ComposableSingletons$LiveOverviewContainerKt$2` : Lambda<Any?>(2), Function2 {

    fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.k()) {
            composer.J()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1014668623, changed, -1,
                    "fortuna.feature.live.ui.ComposableSingletons\$LiveOverviewContainerKt.lambda-2.<anonymous> (LiveOverviewContainer.kt:259)"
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
        val INSTANCE = `ComposableSingletons$LiveOverviewContainerKt$2`()
    }
}

internal class `ComposableSingletons$LiveOverviewContainerKt$3` : Lambda<Any?>(2), Function2 {

    fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.k()) {
            composer.J()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    15932068, changed, -1,
                    "fortuna.feature.live.ui.ComposableSingletons\$LiveOverviewContainerKt.lambda-3.<anonymous> (LiveOverviewContainer.kt:294)"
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
        val INSTANCE = `ComposableSingletons$LiveOverviewContainerKt$3`()
    }
}

internal class `ComposableSingletons$LiveOverviewContainerKt$4` : Lambda<Any?>(3), Function3 {

    /**
     * Card content used by lambda5. Apart from the ComposerKt calls it emits nothing, so the card
     * shows only its own container.
     */
    fun invoke(cardScope: ColumnScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.k()) {
            composer.J()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -308674733, changed, -1,
                    "fortuna.feature.live.ui.ComposableSingletons\$LiveOverviewContainerKt.lambda-4.<anonymous> (LiveOverviewContainer.kt:529)"
                )
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }

    /**
     * Untyped bridge. A scope that is not a j fails the cast and throws.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as ColumnScope, composer as Composer, (changed as Number).toInt())
        return Unit.a
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$LiveOverviewContainerKt$4`()
    }
}

/**
 * Body of lambda5: one full-width card whose content is lambda4.
 */
internal class `ComposableSingletons$LiveOverviewContainerKt$5` : Lambda<Any?>(3), Function3 {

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
                    1733970821, changed, -1,
                    "fortuna.feature.live.ui.ComposableSingletons\$LiveOverviewContainerKt.lambda-5.<anonymous> (LiveOverviewContainer.kt:520)"
                )
            }
            // The spacing value of 8 sets cardModifier's size through SizeKt.i. It also sets the
            // third and fourth arguments of g.e. The first two are 0, so only two of the four are
            // non-zero.
            val fillWidth = SizeKt.h(Modifier.a, 0.0f, 1, null)
            val spacing = 8f
            val cardModifier = SizeKt.height(fillWidth, Dp.constructor(spacing))
            // The theme's cardBackground is the first colour, and the three 0L values follow it.
            // e.b shl 12 multiplies e.b by 4096, so e.b = 1 would give 4096.
            val cardColors = CardDefaults.a.a(
                AppTheme.INSTANCE.colors(composer, AppTheme.stable).cardBackground(),
                0L, 0L, 0L, composer, CardDefaults.b shl 12, 14
            )
            val bottomCorner = Dp.constructor(spacing)
            // lambda4 is read through getLambda4 each time this runs. Because the field is a var,
            // a reassignment takes effect on the next call.
            CardKt.a(
                cardModifier, RoundedCornerShapeKt.RoundedCornerShape(0.0f, 0.0f, Dp.constructor(spacing), bottomCorner, 3, null), cardColors, null, null,
                `ComposableSingletons$LiveOverviewContainerKt`.getLambda4(), composer, 196614, 24
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$LiveOverviewContainerKt$5`()
    }
}
