/*
 * Koin definition that builds a new ActivityCloser around the unqualified CloseableActivity in the
 * scope on each call.
 */
package fortuna.feature.evlaFen.di

import ui.closeable.ActivityCloser
import ui.closeable.CloseableActivity
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ActivityCloserFactory : Lambda<ActivityCloser>(2), Function2<Scope, ParametersHolder, ActivityCloser> {
    /**
     * The ParametersHolder is never read, and Koin throws here if no CloseableActivity definition
     * is reachable.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): ActivityCloser =
        ActivityCloser(
            scope.get(
                qualifier = null,
                parameters = null,
                clazz = CloseableActivity::class,
            ),
        )
}
