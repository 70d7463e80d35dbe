/*
 * Koin definition that answers TopBetsSegmentation requests with the unqualified
 * TopBetsUseCaseImpl in the scope.
 */
package fortuna.feature.evlaFen.di

import app.ticket.arena.TopBetsSegmentation
import app.ticket.arena.TopBetsUseCaseImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TopBetsSegmentationFactory : Lambda<TopBetsSegmentation>(2), Function2<Scope, ParametersHolder, TopBetsSegmentation> {
    /**
     * That instance's own definition decides its lifetime and dependencies, and nothing new is
     * constructed here.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TopBetsSegmentation =
        scope.get(
            qualifier = null,
            parameters = null,
            clazz = TopBetsUseCaseImpl::class,
        )
}
