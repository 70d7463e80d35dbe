/*
 * Creates an EvlaFenUserProfileFetcher for Koin, taking its single dependency from the requesting
 * scope and ignoring the passed parameters.
 */
package fortuna.feature.evlaFen.di

import app.userprofile.EvlaFenUserProfileFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class EvlaFenUserProfileFetcherFactory : (Scope, ParametersHolder) -> EvlaFenUserProfileFetcher {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder):
        EvlaFenUserProfileFetcher = EvlaFenUserProfileFetcher(scope.get())
}
