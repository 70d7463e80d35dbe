package fortuna.feature.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.SkippableUpdater
import kotlin.Function3
import kotlin.Unit

/**
 * Row content for the centred layout showing state.title. HeroBannerCenterSecondary is identical
 * except that it shows state.subtitle, so edit both together.
 */
internal class HeroBannerCenterPrimary(
    private val state: HeroBanner.HeroBannerState,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        // The start and end trace calls sit behind the same check, so they stay paired whether
        // tracing is on or off.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                -2092934708,
                changed,
                -1,
                "fortuna.feature.home.ui.HeroBanner.HeroBannerPageAnimatedContentCenter.<anonymous>.<anonymous> (HeroBanner.kt:442)",
            )
        }
        val modifier = SizeKt.h(Modifier, 0.0f, 1, null)
        val arrangement = Arrangement.a.b()
        // Row layout node holding the text entry, spelled out group by group
        composer.y(693286680)
        val measurePolicy = RowKt.rowMeasurePolicy(arrangement, Alignment.a.l(), composer, 6)
        composer.y(-1323940314)
        val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val localMap = composer.p()
        val nodeFactory = ComposeUiNode.Companion
        val constructor = nodeFactory.a()
        val content = LayoutKt.modifierMaterializerOf(modifier)
        if (composer.l() !is androidx.compose.runtime.Applier) {
            ComposablesKt.invalidApplier()
        }
        composer.G()
        // u with the node constructor is taken when g() is true, q otherwise. Both paths must be
        // followed by the same updater writes.
        if (composer.g()) {
            composer.u(constructor)
        } else {
            composer.q()
        }
        val updater = Updater.constructor(composer)
        Updater.set(updater, measurePolicy, nodeFactory.e())
        Updater.set(updater, localMap, nodeFactory.g())
        val applyKeyHash = nodeFactory.b()
        // The key hash is rewritten only when g() is true or the stored z() value differs, so an
        // unchanged hash skips the write.
        if (updater.g() || updater.z() != compositeKeyHash) {
            updater.r(compositeKeyHash)
            updater.D(compositeKeyHash, applyKeyHash)
        }
        content.invoke(SkippableUpdater.box(SkippableUpdater.constructor(composer)), composer, 0)
        composer.y(2058660585)
        HeroBanner.bannerTextEntry(
            HeroBanner.INSTANCE,
            SizeKt.width(Modifier, Dp.constructor(200)),
            state.title,
            TextAlign.b.a(),
            composer,
            4102,
        )
        // These three Q calls match the three y calls above, and s follows G. Keep the counts and
        // order equal when adding or removing a block.
        composer.Q()
        composer.s()
        composer.Q()
        composer.Q()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
