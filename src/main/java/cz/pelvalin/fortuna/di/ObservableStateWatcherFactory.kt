package cz.pelvalin.fortuna.di

import app.home.ObservableStateSource
import melnotro.usecases.ObservableStateWatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves the same ObservableStateSource type as ObservableStateUseCaseFactory; passed parameters
 * are never read.
 */
internal object ObservableStateWatcherFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return ObservableStateWatcher(scope.get<ObservableStateSource>())
    }

}
