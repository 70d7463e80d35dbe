package fortuna.feature.evlaFen.di

import melnotro.arena.EvlaFenLinkStore as EvlaFenLinkRepository
import melnotro.arena.EvlaFenLinkController as EvlaFenLinkUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds EvlaFenLinkUseCase around the unqualified EvlaFenLinkRepository definition. Koin
 * throws if none is reachable from the given scope.
 */
internal object EvlaFenLinkUseCaseFactory : Lambda<EvlaFenLinkUseCase>(2), Function2<Scope, ParametersHolder, EvlaFenLinkUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): EvlaFenLinkUseCase =
        EvlaFenLinkUseCase(
            scope.get(
                qualifier = null,
                parameters = null,
                clazz = EvlaFenLinkRepository::class,
            ),
        )
}
