/*
 * Provides five shared composable bodies for the live overview container, each exposed as a var
 * field with a matching getter. lambda1 adds leading, middle and trailing toolbar items. lambda2
 * and lambda3 wrap empty helper bodies in composableLambdaInstance, under the same keys those
 * bodies trace. lambda4 is empty card content, and lambda5 draws a full-width 8 dp card with
 * rounded bottom corners whose content comes from getLambda4. Helpers $2 to $5 skip their body
 * when the masked changed bits match and the composer is skipping.
 */
package fortuna.feature.live.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Card
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import kotlin.Unit
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import melnotro.theme.AppTheme
import melnotro.toolbar.ToolbarScope
import melnotro.toolbar.LeadingItem
import melnotro.toolbar.MiddleItem
import melnotro.toolbar.TrailingItem
import androidx.compose.ui.unit.dp
import androidx.compose.material3.CardDefaults
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda

// Composable lambdas of LiveOverviewContainer that capture nothing, created once.
object ComposableSingletonsLiveOverviewContainerKt {
    /**
     * lambda1, lambda4 and lambda5 call their helper with changed 0. lambda2 and lambda3 instead
     * hand the helper object itself to composableLambdaInstance, which calls it through its
     * two-argument Function2 invoke.
     */
    @JvmField
    var lambda1: @Composable ToolbarScope.() -> Unit = { `ComposableSingletons$LiveOverviewContainerKt$1`.INSTANCE.invoke(this, currentComposer, 0) }

    /**
     * The key -1014668623 is the same one $2 passes to traceEventStart, and nothing ties the two
     * together but their equal values.
     */
    @JvmField
    var lambda2: ComposableLambda = composableLambdaInstance(-1014668623, false, `ComposableSingletons$LiveOverviewContainerKt$2`.INSTANCE)

    @JvmField
    var lambda3: ComposableLambda = composableLambdaInstance(15932068, false, `ComposableSingletons$LiveOverviewContainerKt$3`.INSTANCE)

    @JvmField
    var lambda4: @Composable ColumnScope.() -> Unit = { `ComposableSingletons$LiveOverviewContainerKt$4`.INSTANCE.invoke(this, currentComposer, 0) }

    @JvmField
    var lambda5: @Composable LazyItemScope.() -> Unit = { `ComposableSingletons$LiveOverviewContainerKt$5`.INSTANCE.invoke(this, currentComposer, 0) }

    /**
     * Each getter returns the field's current value, so $5 picks up any new lambda assigned to
     * lambda4 on its next run.
     */
    fun getLambda1(): @Composable ToolbarScope.() -> Unit {
        return lambda1
    }

    fun getLambda2(): ComposableLambda {
        return lambda2
    }

    fun getLambda3(): ComposableLambda {
        return lambda3
    }

    fun getLambda4(): @Composable ColumnScope.() -> Unit {
        return lambda4
    }

    fun getLambda5(): @Composable LazyItemScope.() -> Unit {
        return lambda5
    }
}

internal class `ComposableSingletons$LiveOverviewContainerKt$1` {

    @Composable
    fun invoke(toolbar: ToolbarScope, composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(
                1830952041, changed, -1,
                "fortuna.feature.live.ui.ComposableSingletons\$LiveOverviewContainerKt.lambda-1.<anonymous> (LiveOverviewContainer.kt:164)"
            )
        }
        toolbar.LeadingItem()
        toolbar.MiddleItem()
        toolbar.TrailingItem()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    /**
     * Casts each argument and forwards to the typed invoke. A wrong scope or composer type throws
     * ClassCastException, and changed may be any Number, so 3L becomes 3.
     */
    @Composable
    fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as ToolbarScope, composer as Composer, (changed as Number).toInt())
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$LiveOverviewContainerKt$1`()
    }
}

/**
 * Arity 2 matches the two Function2 arguments, the composer and the changed value.
 */
internal class `ComposableSingletons$LiveOverviewContainerKt$2` : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    fun invoke(composer: Composer, changed: Int) {
        // changed is masked with 0xb, and skipping happens only when the result is 2 and
        // composer.skipping is true. For changed 2 the mask gives 2, so a skipping composer jumps
        // to the group end. For changed 0 it gives 0, so the body runs.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The traced body is empty, so this branch also emits nothing.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1014668623, changed, -1,
                    "fortuna.feature.live.ui.ComposableSingletons\$LiveOverviewContainerKt.lambda-2.<anonymous> (LiveOverviewContainer.kt:259)"
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as Composer, (changed as Number).toInt())
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$LiveOverviewContainerKt$2`()
    }
}

/**
 * Same shape as $2 but with its own key, so editing one body leaves the other unchanged.
 */
internal class `ComposableSingletons$LiveOverviewContainerKt$3` : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    15932068, changed, -1,
                    "fortuna.feature.live.ui.ComposableSingletons\$LiveOverviewContainerKt.lambda-3.<anonymous> (LiveOverviewContainer.kt:294)"
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as Composer, (changed as Number).toInt())
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$LiveOverviewContainerKt$3`()
    }
}

internal class `ComposableSingletons$LiveOverviewContainerKt$4` {

    @Composable
    fun invoke(cardScope: ColumnScope, composer: Composer, changed: Int) {
        // Here the mask is 0x51 and the target 16: changed 16 gives 16 and may skip, while changed
        // 17 gives 17 and runs. Through lambda4 changed is 0, which masks to 0, so the body always
        // runs.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -308674733, changed, -1,
                    "fortuna.feature.live.ui.ComposableSingletons\$LiveOverviewContainerKt.lambda-4.<anonymous> (LiveOverviewContainer.kt:529)"
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    @Composable
    fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as ColumnScope, composer as Composer, (changed as Number).toInt())
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$LiveOverviewContainerKt$4`()
    }
}

internal class `ComposableSingletons$LiveOverviewContainerKt$5` {

    /**
     * A first argument that is not a LazyItemScope throws ClassCastException.
     */
    @Composable
    fun invoke(itemScope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(itemScope as LazyItemScope, composer as Composer, (changed as Number).toInt())
        return Unit
    }

    @Composable
    fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // lambda5 passes changed 0, which masks to 0, so through that field the card is always
        // emitted.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1733970821, changed, -1,
                    "fortuna.feature.live.ui.ComposableSingletons\$LiveOverviewContainerKt.lambda-5.<anonymous> (LiveOverviewContainer.kt:520)"
                )
            }
            // spacing is 8, so the card is 8 dp high and both bottom radii are also 8 dp. Changing
            // spacing changes all three together.
            val fillWidth = Modifier.fillMaxWidth()
            val spacing = 8f
            val cardModifier = fillWidth.height(spacing.dp)
            // The first argument of cardColors is the container colour, here the theme's
            // cardBackground.
            val cardColors = CardDefaults.cardColors(
                AppTheme.colors.cardBackground,
            )
            val bottomCorner = spacing.dp
            // RoundedCornerShape takes top-start, top-end, bottom-end and bottom-start radii; with
            // 0, 0, 8 and 8 dp only the bottom corners are rounded. Because the content is empty,
            // the card shows only its colour and shape.
            Card(
                cardModifier, RoundedCornerShape(0.dp, 0.dp, spacing.dp, bottomCorner), cardColors,
                content = ComposableSingletonsLiveOverviewContainerKt.getLambda4(),
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$LiveOverviewContainerKt$5`()
    }
}
