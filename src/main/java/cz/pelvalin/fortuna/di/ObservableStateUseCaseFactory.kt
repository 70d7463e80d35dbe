/*
 * Builds a MatchesRefreshWithHolder over the ObservableStateSource from the Koin scope; unlike the
 * Any-typed factories here, invoke declares its concrete result type to callers.
 */
package cz.pelvalin.fortuna.di

import app.home.ObservableStateSource
import app.auth.MatchesRefreshWithHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ObservableStateUseCaseFactory : Function2<Scope, ParametersHolder, MatchesRefreshWithHolder> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MatchesRefreshWithHolder {
        return MatchesRefreshWithHolder(scope.get<ObservableStateSource>())

    }

}
