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
import melnotro.cy.kotlinTypes.n
import melnotro.h0.e0
import melnotro.h0.g0
import melnotro.h0.j
import melnotro.h0.k
import melnotro.k1.b_2
import melnotro.qy.p
import melnotro.qy.q
import melnotro.ry.m
import melnotro.ui.ShimmerKt
import melnotro.theme.AppTheme
import melnotro.y2.h
import melnotro.z0.e
import melnotro.z0.g
import melnotro.z0.o1
import kotlin.jvm.internal.Lambda

// Composable lambdas of ShimmerOfferTab that capture nothing, created once.
object `ComposableSingletons$ShimmerOfferTabKt` {
    @JvmField
    var lambda1: q = melnotro.g1.b_2.c(849171233, false, `ComposableSingletons$ShimmerOfferTabKt$1`.INSTANCE)

    @JvmField
    var lambda2: p = melnotro.g1.b_2.c(692443647, false, `ComposableSingletons$ShimmerOfferTabKt$2`.INSTANCE)

    fun getLambda1(): q {
        return lambda1
    }
}

/**
 * Shimmer placeholder inside a card scope j. It is a column holding a header row, a divider and a
 * row of three item boxes.
 */
internal class `ComposableSingletons$ShimmerOfferTabKt$1` : Lambda<Any?>(3), q {

    fun invoke(cardScope: j, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.k()) {
            composer.J()
        } else {
            if (ComposerKt.I()) {
                ComposerKt.T(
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
            val columnArrangement = arrangement.n(h.u(0f))
            // Column layout
            composer.y(-483455358)
            val alignment = b_2.a
            val columnMeasurePolicy = ColumnKt.a(columnArrangement, alignment.k(), composer, 6)
            composer.y(-1323940314)
            val columnKeyHash = g.a(composer, 0)
            val columnLocals = composer.p()
            val companion = ComposeUiNode.E
            val columnFactory = companion.a()
            val columnContent = LayoutKt.c(columnModifier)
            if (composer.l() !is e) {
                g.c()
            }
            composer.G()
            if (composer.g()) {
                composer.u(columnFactory)
            } else {
                composer.q()
            }
            val columnUpdater = Updater.a(composer)
            Updater.c(columnUpdater, columnMeasurePolicy, companion.e())
            Updater.c(columnUpdater, columnLocals, companion.g())
            val setColumnKeyHash = companion.b()
            // The key hash is written only when g() is true or the value from z() differs from
            // columnKeyHash. The header and items rows follow the same rule.
            if (columnUpdater.g() || !m.g(columnUpdater.z(), columnKeyHash)) {
                columnUpdater.r(columnKeyHash)
                columnUpdater.D(columnKeyHash, setColumnKeyHash)
            }
            columnContent.invoke(o1.a(o1.b(composer)), composer, 0)
            composer.y(2058660585)
            val columnScope = k.a
            val headerWidth = SizeKt.h(modifier, 0.0f, 1, null)
            val headerVerticalPadding = h.u(12f)
            // The value 16 is shared by the header row, the divider and the items row so their
            // outer spacing stays in step. Change it here rather than per call.
            val outerPadding = 16f
            val headerModifier = PaddingKt.j(headerWidth, headerVerticalPadding, h.u(outerPadding))
            val headerArrangement = arrangement.d()
            val headerAlignment = alignment.i()
            // Header row layout
            composer.y(693286680)
            val headerMeasurePolicy = RowKt.a(headerArrangement, headerAlignment, composer, 54)
            composer.y(-1323940314)
            val headerKeyHash = g.a(composer, 0)
            val headerLocals = composer.p()
            val headerFactory = companion.a()
            val headerContent = LayoutKt.c(headerModifier)
            if (composer.l() !is e) {
                g.c()
            }
            composer.G()
            if (composer.g()) {
                composer.u(headerFactory)
            } else {
                composer.q()
            }
            val headerUpdater = Updater.a(composer)
            Updater.c(headerUpdater, headerMeasurePolicy, companion.e())
            Updater.c(headerUpdater, headerLocals, companion.g())
            val setHeaderKeyHash = companion.b()
            if (headerUpdater.g() || !m.g(headerUpdater.z(), headerKeyHash)) {
                headerUpdater.r(headerKeyHash)
                headerUpdater.D(headerKeyHash, setHeaderKeyHash)
            }
            headerContent.invoke(o1.a(o1.b(composer)), composer, 0)
            composer.y(2058660585)
            val rowScope = g0.a
            val headerHeight = 20f
            // The first header box has height 20 and 0.4f through SizeKt.g. The second uses the
            // same 20 through SizeKt.r, with the shape from melnotro.n0.g.f().
            BoxKt.a(ShimmerKt.shimmer(SizeKt.g(SizeKt.i(modifier, h.u(headerHeight)), 0.4f), composer, 6), composer, 0)
            BoxKt.a(
                ShimmerKt.shimmer(melnotro.m1.e.a(SizeKt.r(modifier, h.u(headerHeight)), melnotro.n0.g.f()), composer, 0),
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
                        SizeKt.h(modifier, 0.0f, 1, null), h.u(outerPadding), 0.0f, h.u(outerPadding), 0.0f, 10, null
                    ),
                    composer, 6
                ),
                0L, h.u(2f), 0.0f, composer, 384, 10
            )
            // The items row reuses rowScope from the header block. Both are g0.a, so the value is
            // the same.
            val itemsModifier = PaddingKt.j(SizeKt.h(modifier, 0.0f, 1, null), h.u(outerPadding), h.u(outerPadding))
            val itemsArrangement = arrangement.n(h.u(8f))
            // Items row layout
            composer.y(693286680)
            val itemsMeasurePolicy = RowKt.a(itemsArrangement, alignment.l(), composer, 6)
            composer.y(-1323940314)
            val itemsKeyHash = g.a(composer, 0)
            val itemsLocals = composer.p()
            val itemsFactory = companion.a()
            val itemsContent = LayoutKt.c(itemsModifier)
            if (composer.l() !is e) {
                g.c()
            }
            composer.G()
            if (composer.g()) {
                composer.u(itemsFactory)
            } else {
                composer.q()
            }
            val itemsUpdater = Updater.a(composer)
            Updater.c(itemsUpdater, itemsMeasurePolicy, companion.e())
            Updater.c(itemsUpdater, itemsLocals, companion.g())
            val setItemsKeyHash = companion.b()
            if (itemsUpdater.g() || !m.g(itemsUpdater.z(), itemsKeyHash)) {
                itemsUpdater.r(itemsKeyHash)
                itemsUpdater.D(itemsKeyHash, setItemsKeyHash)
            }
            itemsContent.invoke(o1.a(o1.b(composer)), composer, 0)
            composer.y(2058660585)
            // Three identical boxes, each with height 40 and 1.0f through e0.a. Changing one but
            // not the others makes them differ.
            val itemHeight = 40f
            BoxKt.a(ShimmerKt.shimmer(e0.a(rowScope, SizeKt.i(modifier, h.u(itemHeight)), 1.0f, false, 2, null), composer, 0), composer, 0)
            BoxKt.a(ShimmerKt.shimmer(e0.a(rowScope, SizeKt.i(modifier, h.u(itemHeight)), 1.0f, false, 2, null), composer, 0), composer, 0)
            BoxKt.a(ShimmerKt.shimmer(e0.a(rowScope, SizeKt.i(modifier, h.u(itemHeight)), 1.0f, false, 2, null), composer, 0), composer, 0)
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
            if (ComposerKt.I()) {
                ComposerKt.S()
            }
        }
    }

    /**
     * Untyped bridge. A null or non-j scope fails the cast and throws.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as j, composer as Composer, (changed as Number).toInt())
        return n.a
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$ShimmerOfferTabKt$1`()
    }
}

internal class `ComposableSingletons$ShimmerOfferTabKt$2` : Lambda<Any?>(2), p {

    fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.k()) {
            composer.J()
        } else {
            if (ComposerKt.I()) {
                ComposerKt.T(
                    692443647, changed, -1,
                    "fortuna.feature.live.ui.ComposableSingletons\$ShimmerOfferTabKt.lambda-2.<anonymous> (ShimmerOfferTab.kt:129)"
                )
            }
            // Renders ShimmerOfferTab with no inputs other than composer and 0.
            ShimmerOfferTabKt.ShimmerOfferTab(composer, 0)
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
        val INSTANCE = `ComposableSingletons$ShimmerOfferTabKt$2`()
    }
}
