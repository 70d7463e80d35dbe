package fortuna.feature.live.ui

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.DividerKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import kotlin.Unit
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.ui.Alignment
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Intrinsics
import melnotro.ui.ShimmerKt
import melnotro.theme.AppTheme
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.SkippableUpdater
import kotlin.jvm.internal.Lambda

// Composable lambdas of ShimmerOfferTab that capture nothing, created once.
object `ComposableSingletons$ShimmerOfferTabKt` {
    @JvmField
    var lambda1: Function3 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(849171233, false, `ComposableSingletons$ShimmerOfferTabKt$1`.INSTANCE)

    @JvmField
    var lambda2: Function2 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(692443647, false, `ComposableSingletons$ShimmerOfferTabKt$2`.INSTANCE)

    fun getLambda1(): Function3 {
        return lambda1
    }
}

/**
 * Shimmer placeholder inside a card scope j. It is a column holding a header row, a divider and a
 * row of three item boxes.
 */
internal class `ComposableSingletons$ShimmerOfferTabKt$1` : Lambda<Any?>(3), Function3 {

    fun invoke(cardScope: ColumnScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.k()) {
            composer.J()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    849171233, changed, -1,
                    "fortuna.feature.live.ui.ComposableSingletons\$ShimmerOfferTabKt.lambda-1.<anonymous> (ShimmerOfferTab.kt:62)"
                )
            }
            val modifier = Modifier.a
            // The whole column sits on the theme's shimmerBackground, and each child placeholder
            // adds its own ShimmerKt.shimmer.
            val columnModifier = BackgroundKt.b(
                modifier, AppTheme.INSTANCE.colors(composer, AppTheme.stable).shimmerBackground(), null, 0.0f, 6, null
            )
            val arrangement = Arrangement.a
            val columnArrangement = arrangement.n(Dp.constructor(0f))
            // Column layout
            composer.y(-483455358)
            val alignment = Alignment.a
            val columnMeasurePolicy = ColumnKt.a(columnArrangement, alignment.k(), composer, 6)
            composer.y(-1323940314)
            val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val columnLocals = composer.p()
            val companion = ComposeUiNode.E
            val columnFactory = companion.a()
            val columnContent = LayoutKt.modifierMaterializerOf(columnModifier)
            if (composer.l() !is Applier) {
                ComposablesKt.invalidApplier()
            }
            composer.G()
            if (composer.g()) {
                composer.u(columnFactory)
            } else {
                composer.q()
            }
            val columnUpdater = Updater.constructor(composer)
            Updater.set(columnUpdater, columnMeasurePolicy, companion.e())
            Updater.set(columnUpdater, columnLocals, companion.g())
            val setColumnKeyHash = companion.b()
            // The key hash is written only when g() is true or the value from z() differs from
            // columnKeyHash. The header and items rows follow the same rule.
            if (columnUpdater.g() || !Intrinsics.areEqual(columnUpdater.z(), columnKeyHash)) {
                columnUpdater.r(columnKeyHash)
                columnUpdater.D(columnKeyHash, setColumnKeyHash)
            }
            columnContent.invoke(SkippableUpdater.box(SkippableUpdater.constructor(composer)), composer, 0)
            composer.y(2058660585)
            val columnScope = ColumnScopeInstance.a
            val headerWidth = SizeKt.h(modifier, 0.0f, 1, null)
            val headerVerticalPadding = Dp.constructor(12f)
            // The value 16 is shared by the header row, the divider and the items row so their
            // outer spacing stays in step. Change it here rather than per call.
            val outerPadding = 16f
            val headerModifier = PaddingKt.j(headerWidth, headerVerticalPadding, Dp.constructor(outerPadding))
            val headerArrangement = arrangement.d()
            val headerAlignment = alignment.i()
            // Header row layout
            composer.y(693286680)
            val headerMeasurePolicy = RowKt.rowMeasurePolicy(headerArrangement, headerAlignment, composer, 54)
            composer.y(-1323940314)
            val headerKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val headerLocals = composer.p()
            val headerFactory = companion.a()
            val headerContent = LayoutKt.modifierMaterializerOf(headerModifier)
            if (composer.l() !is Applier) {
                ComposablesKt.invalidApplier()
            }
            composer.G()
            if (composer.g()) {
                composer.u(headerFactory)
            } else {
                composer.q()
            }
            val headerUpdater = Updater.constructor(composer)
            Updater.set(headerUpdater, headerMeasurePolicy, companion.e())
            Updater.set(headerUpdater, headerLocals, companion.g())
            val setHeaderKeyHash = companion.b()
            if (headerUpdater.g() || !Intrinsics.areEqual(headerUpdater.z(), headerKeyHash)) {
                headerUpdater.r(headerKeyHash)
                headerUpdater.D(headerKeyHash, setHeaderKeyHash)
            }
            headerContent.invoke(SkippableUpdater.box(SkippableUpdater.constructor(composer)), composer, 0)
            composer.y(2058660585)
            val rowScope = RowScopeInstance.a
            val headerHeight = 20f
            // The first header box has height 20 and 0.4f through SizeKt.g. The second uses the
            // same 20 through SizeKt.r, with the shape from melnotro.n0.g.f().
            BoxKt.a(ShimmerKt.shimmer(SizeKt.g(SizeKt.height(modifier, Dp.constructor(headerHeight)), 0.4f), composer, 6), composer, 0)
            BoxKt.a(
                ShimmerKt.shimmer(androidx.compose.ui.draw.ClipKt.clip(SizeKt.r(modifier, Dp.constructor(headerHeight)), androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape()), composer, 0),
                composer, 0
            )
            // These four calls close the header row's openings in reverse: y(2058660585), G,
            // y(-1323940314), y(693286680). The divider call comes after them, outside that row's
            // block.
            composer.Q()
            composer.s()
            composer.Q()
            composer.Q()
            // The divider spans the full width with 16 on two sides via PaddingKt.m, and 2 as its
            // size argument.
            DividerKt.a(
                ShimmerKt.shimmer(
                    PaddingKt.m(
                        SizeKt.h(modifier, 0.0f, 1, null), Dp.constructor(outerPadding), 0.0f, Dp.constructor(outerPadding), 0.0f, 10, null
                    ),
                    composer, 6
                ),
                0L, Dp.constructor(2f), 0.0f, composer, 384, 10
            )
            // The items row reuses rowScope from the header block. Both are g0.a, so the value is
            // the same.
            val itemsModifier = PaddingKt.j(SizeKt.h(modifier, 0.0f, 1, null), Dp.constructor(outerPadding), Dp.constructor(outerPadding))
            val itemsArrangement = arrangement.n(Dp.constructor(8f))
            // Items row layout
            composer.y(693286680)
            val itemsMeasurePolicy = RowKt.rowMeasurePolicy(itemsArrangement, alignment.l(), composer, 6)
            composer.y(-1323940314)
            val itemsKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val itemsLocals = composer.p()
            val itemsFactory = companion.a()
            val itemsContent = LayoutKt.modifierMaterializerOf(itemsModifier)
            if (composer.l() !is Applier) {
                ComposablesKt.invalidApplier()
            }
            composer.G()
            if (composer.g()) {
                composer.u(itemsFactory)
            } else {
                composer.q()
            }
            val itemsUpdater = Updater.constructor(composer)
            Updater.set(itemsUpdater, itemsMeasurePolicy, companion.e())
            Updater.set(itemsUpdater, itemsLocals, companion.g())
            val setItemsKeyHash = companion.b()
            if (itemsUpdater.g() || !Intrinsics.areEqual(itemsUpdater.z(), itemsKeyHash)) {
                itemsUpdater.r(itemsKeyHash)
                itemsUpdater.D(itemsKeyHash, setItemsKeyHash)
            }
            itemsContent.invoke(SkippableUpdater.box(SkippableUpdater.constructor(composer)), composer, 0)
            composer.y(2058660585)
            // Three identical boxes, each with height 40 and 1.0f through e0.a. Changing one but
            // not the others makes them differ.
            val itemHeight = 40f
            BoxKt.a(ShimmerKt.shimmer(RowScope.a(rowScope, SizeKt.height(modifier, Dp.constructor(itemHeight)), 1.0f, false, 2, null), composer, 0), composer, 0)
            BoxKt.a(ShimmerKt.shimmer(RowScope.a(rowScope, SizeKt.height(modifier, Dp.constructor(itemHeight)), 1.0f, false, 2, null), composer, 0), composer, 0)
            BoxKt.a(ShimmerKt.shimmer(RowScope.a(rowScope, SizeKt.height(modifier, Dp.constructor(itemHeight)), 1.0f, false, 2, null), composer, 0), composer, 0)
            // The first four calls close the items row. The last four close the column, matching
            // its openings y(2058660585), G, y(-1323940314), y(-483455358) in reverse.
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

    /**
     * Untyped bridge. A null or non-j scope fails the cast and throws.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as ColumnScope, composer as Composer, (changed as Number).toInt())
        return Unit.a
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$ShimmerOfferTabKt$1`()
    }
}

internal class `ComposableSingletons$ShimmerOfferTabKt$2` : Lambda<Any?>(2), Function2 {

    fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.k()) {
            composer.J()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    692443647, changed, -1,
                    "fortuna.feature.live.ui.ComposableSingletons\$ShimmerOfferTabKt.lambda-2.<anonymous> (ShimmerOfferTab.kt:129)"
                )
            }
            // Renders ShimmerOfferTab with no inputs other than composer and 0.
            ShimmerOfferTabKt.ShimmerOfferTab(composer, 0)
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
        val INSTANCE = `ComposableSingletons$ShimmerOfferTabKt$2`()
    }
}
