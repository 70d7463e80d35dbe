/*
 * Koin definition that assembles an InspirationsPageUseCase from two dependencies found in the
 * calling scope.
 */
package fortuna.feature.evlaFen.di

import app.ticket.arena.FirstStakesPageUseCase
import app.ticket.arena.InspirationsPageUseCase
import app.ticket.arena.StakesSegmentationRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arguments are positional: StakesSegmentationRepository first, FirstStakesPageUseCase second. Any
 * reordering must follow the InspirationsPageUseCase constructor, both resolved without a
 * qualifier.
 */
internal object InspirationsPageUseCaseFactory : Lambda<InspirationsPageUseCase>(2), Function2<Scope, ParametersHolder, InspirationsPageUseCase> {
    /**
     * Both types are looked up through scope.get, and parametersHolder is never consulted. If
     * either type has no unqualified definition reachable from this scope, Koin throws at this
     * call.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): InspirationsPageUseCase =
        InspirationsPageUseCase(
            scope.get(
                qualifier = null,
                parameters = null,
                clazz = StakesSegmentationRepository::class,
            ),
            scope.get(
                qualifier = null,
                parameters = null,
                clazz = FirstStakesPageUseCase::class,
            ),
        )
}
