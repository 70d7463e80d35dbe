package fortuna.feature.live.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import melnotro.cy.kotlinTypes.n
import melnotro.g1.b_2
import melnotro.h0.j
import melnotro.i0.d
import melnotro.n0.g
import melnotro.qy.p
import melnotro.qy.q
import melnotro.theme.AppTheme
import melnotro.toolbar.ToolbarScope
import melnotro.x0.e
import melnotro.y2.h
import kotlin.jvm.internal.Lambda

// Composable lambdas of LiveOverviewContainer that capture nothing, created once.
object `ComposableSingletons$LiveOverviewContainerKt` {
    @JvmField
    var lambda1: q = b_2.c(1830952041, false, `ComposableSingletons$LiveOverviewContainerKt$1`.INSTANCE)

    @JvmField
    var lambda2: p = b_2.c(-1014668623, false, `ComposableSingletons$LiveOverviewContainerKt$2`.INSTANCE)

    @JvmField
    var lambda3: p = b_2.c(15932068, false, `ComposableSingletons$LiveOverviewContainerKt$3`.INSTANCE)

    @JvmField
    var lambda4: q = b_2.c(-308674733, false, `ComposableSingletons$LiveOverviewContainerKt$4`.INSTANCE)

    @JvmField
    var lambda5: q = b_2.c(1733970821, false, `ComposableSingletons$LiveOverviewContainerKt$5`.INSTANCE)

    fun getLambda1(): q {
        return lambda1
    }

    fun getLambda2(): p {
        return lambda2
    }

    fun getLambda3(): p {
        return lambda3
    }

    fun getLambda4(): q {
        return lambda4
    }

    fun getLambda5(): q {
        return lambda5
    }
}

/**
 * Toolbar body that places leading, middle and trailing items in that order, each with 8 as the
 * second argument.
 */
internal class `ComposableSingletons$LiveOverviewContainerKt$1` : Lambda<Any?>(3), q {

    fun invoke(toolbar: ToolbarScope, composer: Composer, changed: Int) {
        if (ComposerKt.I()) {
            ComposerKt.T(
                1830952041, changed, -1,
                "fortuna.feature.live.ui.ComposableSingletons\$LiveOverviewContainerKt.lambda-1.<anonymous> (LiveOverviewContainer.kt:164)"
            )
        }
        toolbar.LeadingItem(composer, 8)
        toolbar.MiddleItem(composer, 8)
        toolbar.TrailingItem(composer, 8)
        if (ComposerKt.I()) {
            ComposerKt.S()
        }
    }

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as ToolbarScope, composer as Composer, (changed as Number).toInt())
        return n.a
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
internal class `ComposableSingletons$LiveOverviewContainerKt$2` : Lambda<Any?>(2), p {

    fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.k()) {
            composer.J()
        } else {
            if (ComposerKt.I()) {
                ComposerKt.T(
                    -1014668623, changed, -1,
                    "fortuna.feature.live.ui.ComposableSingletons\$LiveOverviewContainerKt.lambda-2.<anonymous> (LiveOverviewContainer.kt:259)"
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
        val INSTANCE = `ComposableSingletons$LiveOverviewContainerKt$2`()
    }
}

internal class `ComposableSingletons$LiveOverviewContainerKt$3` : Lambda<Any?>(2), p {

    fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.k()) {
            composer.J()
        } else {
            if (ComposerKt.I()) {
                ComposerKt.T(
                    15932068, changed, -1,
                    "fortuna.feature.live.ui.ComposableSingletons\$LiveOverviewContainerKt.lambda-3.<anonymous> (LiveOverviewContainer.kt:294)"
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
        val INSTANCE = `ComposableSingletons$LiveOverviewContainerKt$3`()
    }
}

internal class `ComposableSingletons$LiveOverviewContainerKt$4` : Lambda<Any?>(3), q {

    /**
     * Card content used by lambda5. Apart from the ComposerKt calls it emits nothing, so the card
     * shows only its own container.
     */
    fun invoke(cardScope: j, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.k()) {
            composer.J()
        } else {
            if (ComposerKt.I()) {
                ComposerKt.T(
                    -308674733, changed, -1,
                    "fortuna.feature.live.ui.ComposableSingletons\$LiveOverviewContainerKt.lambda-4.<anonymous> (LiveOverviewContainer.kt:529)"
                )
            }
            if (ComposerKt.I()) {
                ComposerKt.S()
            }
        }
    }

    /**
     * Untyped bridge. A scope that is not a j fails the cast and throws.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as j, composer as Composer, (changed as Number).toInt())
        return n.a
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$LiveOverviewContainerKt$4`()
    }
}

/**
 * Body of lambda5: one full-width card whose content is lambda4.
 */
internal class `ComposableSingletons$LiveOverviewContainerKt$5` : Lambda<Any?>(3), q {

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
                    1733970821, changed, -1,
                    "fortuna.feature.live.ui.ComposableSingletons\$LiveOverviewContainerKt.lambda-5.<anonymous> (LiveOverviewContainer.kt:520)"
                )
            }
            // The spacing value of 8 sets cardModifier's size through SizeKt.i. It also sets the
            // third and fourth arguments of g.e. The first two are 0, so only two of the four are
            // non-zero.
            val fillWidth = SizeKt.h(Modifier.a, 0.0f, 1, null)
            val spacing = 8f
            val cardModifier = SizeKt.i(fillWidth, h.u(spacing))
            // The theme's cardBackground is the first colour, and the three 0L values follow it.
            // e.b shl 12 multiplies e.b by 4096, so e.b = 1 would give 4096.
            val cardColors = e.a.a(
                AppTheme.INSTANCE.colors(composer, AppTheme.stable).cardBackground(),
                0L, 0L, 0L, composer, e.b shl 12, 14
            )
            val bottomCorner = h.u(spacing)
            // lambda4 is read through getLambda4 each time this runs. Because the field is a var,
            // a reassignment takes effect on the next call.
            CardKt.a(
                cardModifier, g.e(0.0f, 0.0f, h.u(spacing), bottomCorner, 3, null), cardColors, null, null,
                `ComposableSingletons$LiveOverviewContainerKt`.getLambda4(), composer, 196614, 24
            )
            if (ComposerKt.I()) {
                ComposerKt.S()
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$LiveOverviewContainerKt$5`()
    }
}
