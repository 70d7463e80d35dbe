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
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.SkippableUpdater
import kotlin.Function3
import kotlin.Unit

/**
 * Row content for the end layout showing state.title after h0.a. HeroBannerEndSecondary repeats
 * this for state.subtitle, so edit both together.
 */
internal class HeroBannerEndPrimary(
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
                -2050841880,
                changed,
                -1,
                "fortuna.feature.home.ui.HeroBanner.HeroBannerPageAnimatedContentEnd.<anonymous>.<anonymous> (HeroBanner.kt:532)",
            )
        }
        // Row layout node holding a spacer and the text entry, spelled out group by group
        composer.y(693286680)
        val measurePolicy = RowKt.rowMeasurePolicy(Arrangement.a.f(), Alignment.a.l(), composer, 0)
        composer.y(-1323940314)
        val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val localMap = composer.p()
        val nodeFactory = ComposeUiNode.Companion
        val constructor = nodeFactory.a()
        val content = LayoutKt.modifierMaterializerOf(Modifier)
        if (composer.l() !is androidx.compose.runtime.Applier) {
            ComposablesKt.invalidApplier()
        }
        composer.G()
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
        // h0.a is emitted before the text entry, so it comes first among the row's children.
        // Moving it changes that order.
        SpacerKt.Spacer(SizeKt.g(Modifier, 0.5f), composer, 6)
        HeroBanner.bannerTextEntry(
            HeroBanner.INSTANCE,
            SizeKt.h(Modifier, 0.0f, 1, null),
            state.title,
            TextAlign.b.b(),
            composer,
            4102,
        )
        // These three Q calls match the three y calls above, and s follows G. Keep the counts and
        // order equal when editing.
        composer.Q()
        composer.s()
        composer.Q()
        composer.Q()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
