package cz.pelvalin.fortuna.di

import app.home.ObservableStateSource
import melnotro.usecases.ObservableStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that ignores its parameters and needs an ObservableStateSource resolvable from
 * the scope.
 */
internal object ObservableStateUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return ObservableStateUseCase(scope.get<ObservableStateSource>())

    }

}
