/*
 * Koin definition that builds a TopBetsPageLoader from four unqualified lookups:
 * ActiveTopBetsListRepository (imported as TopBetsDataSource), TopBetsContract,
 * SegmentationUseCaseContract and TopBetsSegmentation. The lookups run in argument order each time
 * the definition is invoked, and the ParametersHolder is never read.
 */
package fortuna.feature.evlaFen.di

import melnotro.arena.ActiveTopBetsListRepository as TopBetsDataSource
import melnotro.arenadata.TopBetsPageLoader
import app.ticket.arena.SegmentationUseCaseContract
import app.ticket.arena.TopBetsContract
import app.ticket.arena.TopBetsSegmentation
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arguments are matched by position, so the lookups must stay aligned with the TopBetsPageLoader
 * constructor's parameter order.
 */
internal object TopBetsPageLoaderFactory : Lambda<TopBetsPageLoader>(2), Function2<Scope, ParametersHolder, TopBetsPageLoader> {
    /**
     * If TopBetsSegmentation is provided by TopBetsSegmentationFactory, TopBetsUseCaseImpl must also be
     * resolvable, or this lookup fails.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): TopBetsPageLoader =
        TopBetsPageLoader(
            scope.get(
                qualifier = null,
                parameters = null,
                clazz = TopBetsDataSource::class,
            ),
            scope.get(
                qualifier = null,
                parameters = null,
                clazz = TopBetsContract::class,
            ),
            scope.get(
                qualifier = null,
                parameters = null,
                clazz = SegmentationUseCaseContract::class,
            ),
            scope.get(
                qualifier = null,
                parameters = null,
                clazz = TopBetsSegmentation::class,
            ),
        )
}
