/*
 * Koin definition that assembles an EvlaFenApplyButtonTextUseCaseImpl from four scope lookups,
 * passed by position: the API, the configuration mapper, the attractivity options use case and the
 * Localiser. ApplyButtonTextUseCaseFactory asks for this type by class, so whatever is registered
 * for it also answers ApplyButtonTextUseCase requests.
 */
package fortuna.feature.evlaFen.di

import fortuna.feature.ticketArena.data.EvlaFenApi
import fortuna.feature.ticketArena.data.EvlaFenConfigurationMapper
import app.ticket.arena.AttractivityJalvedorOptionsUseCase
import app.dispatch.Localiser
import melnotro.evlafen.EvlaFenApplyButtonTextUseCaseImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Uses the "evlaFenApi"-named API like the other arena factories; the remaining three
 * dependencies are unqualified. Differs from the LoadRequestApplyButtonTextUseCaseImpl factory
 * only in taking AttractivityJalvedorOptionsUseCase.
 */
internal object EvlaFenApplyButtonTextUseCaseImplFactory :
    Lambda<EvlaFenApplyButtonTextUseCaseImpl>(2), Function2<Scope, ParametersHolder, EvlaFenApplyButtonTextUseCaseImpl> {
    /**
     * Each scope.get runs in argument order on every call. A missing definition for any of the
     * four makes Koin throw before the constructor runs. The ParametersHolder is not read.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): EvlaFenApplyButtonTextUseCaseImpl =
        EvlaFenApplyButtonTextUseCaseImpl(
            scope.get(
                qualifier = named("evlaFenApi"),
                parameters = null,
                clazz = EvlaFenApi::class,
            ),
            scope.get(
                qualifier = null,
                parameters = null,
                clazz = EvlaFenConfigurationMapper::class,
            ),
            scope.get(
                qualifier = null,
                parameters = null,
                clazz = AttractivityJalvedorOptionsUseCase::class,
            ),
            scope.get(
                qualifier = null,
                parameters = null,
                clazz = Localiser::class,
            ),
        )
}
