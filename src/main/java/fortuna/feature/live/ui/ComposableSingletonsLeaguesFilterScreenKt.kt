package fortuna.feature.live.ui

import androidx.compose.material.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import kotlin.Unit
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.res.PainterResources_androidKt
import kotlin.jvm.functions.Function2
import melnotro.resources.Drawables
import melnotro.theme.AppTheme
import kotlin.jvm.internal.Lambda

// Composable lambdas of LeaguesFilterScreen that capture nothing, created once.
object `ComposableSingletons$LeaguesFilterScreenKt` {
    @JvmField
    var lambda1: Function2 = ComposableLambdaKt.composableLambdaInstance(-1936389338, false, `ComposableSingletons$LeaguesFilterScreenKt$1`.INSTANCE)

    fun getLambda1(): Function2 {
        return lambda1
    }
}

/**
 * Body of lambda1, taking a composer and a changed value. It draws the leagues filter icon, tinted
 * with the theme's iconTint.
 */
internal class `ComposableSingletons$LeaguesFilterScreenKt$1` : Lambda<Any?>(2), Function2 {

    fun invoke(composer: Composer, changed: Int) {
        // Worked mask: with changed = 2, 2 and 0xb = 2, so the else branch is skipped only when
        // composer.k() is also true. With changed = 3 the result is 3, and the else branch always
        // runs.
        if ((changed and 0xb) == 2 && composer.k()) {
            composer.J()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1936389338, changed, -1,
                    "fortuna.feature.live.ui.ComposableSingletons\$LeaguesFilterScreenKt.lambda-1.<anonymous> (LeaguesFilterScreen.kt:142)"
                )
            }
            IconKt.a(
                PainterResources_androidKt.painterResource(Drawables.leaguesFilterIcon, composer, 0), "", null,
                AppTheme.INSTANCE.colors(composer, AppTheme.stable).iconTint(), composer, 56, 4
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }

    /**
     * Untyped bridge. A null or wrongly typed argument makes the cast throw before anything is
     * drawn.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as Composer, (changed as Number).toInt())
        return Unit.a
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$LeaguesFilterScreenKt$1`()
    }
}
