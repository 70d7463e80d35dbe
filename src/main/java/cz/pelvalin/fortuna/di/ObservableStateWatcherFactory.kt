/*
 * Builds a PrematchMatchesUseCase over the ObservableStateSource from the Koin scope; invoke
 * declares the concrete result type instead of Any, and its parameters go unused.
 */
package cz.pelvalin.fortuna.di

import app.home.ObservableStateSource
import app.auth.PrematchMatchesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ObservableStateWatcherFactory : Function2<Scope, ParametersHolder, PrematchMatchesUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PrematchMatchesUseCase {
        return PrematchMatchesUseCase(scope.get<ObservableStateSource>())
    }

}
