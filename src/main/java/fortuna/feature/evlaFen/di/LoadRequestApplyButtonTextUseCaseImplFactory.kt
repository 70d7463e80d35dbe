package fortuna.feature.evlaFen.di

import fortuna.feature.ticketArena.data.EvlaFenApi
import fortuna.feature.ticketArena.data.EvlaFenConfigurationMapper
import app.ticket.arena.StakeJalvedorOptionsUseCase
import app.dispatch.Localiser
import melnotro.evlafen.LoadRequestApplyButtonTextUseCaseImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Same wiring as the EvlaFenApplyButtonTextUseCaseImpl factory except for the third argument,
 * StakeJalvedorOptionsUseCase. Keep the two options use cases distinct when editing either factory.
 */
internal object LoadRequestApplyButtonTextUseCaseImplFactory :
    Lambda<LoadRequestApplyButtonTextUseCaseImpl>(2), Function2<Scope, ParametersHolder, LoadRequestApplyButtonTextUseCaseImpl> {
    /**
     * The API lookup needs the "evlaFenApi" name. The mapper, options use case and Localiser
     * are resolved unqualified.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): LoadRequestApplyButtonTextUseCaseImpl =
        LoadRequestApplyButtonTextUseCaseImpl(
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
                clazz = StakeJalvedorOptionsUseCase::class,
            ),
            scope.get(
                qualifier = null,
                parameters = null,
                clazz = Localiser::class,
            ),
        )
}
