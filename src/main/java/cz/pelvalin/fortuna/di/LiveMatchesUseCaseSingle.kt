/*
 * Creates a LiveMatchesUseCase for Koin, passing it the RemoteConfigSource resolved from the
 * scope.
 */
package cz.pelvalin.fortuna.di

import app.auth.LiveMatchesUseCase
import app.home.RemoteConfigSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LiveMatchesUseCaseSingle : Function2<Scope, ParametersHolder, LiveMatchesUseCase> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LiveMatchesUseCase {
        // No qualifier is given, so this uses the same default RemoteConfigSource definition that
        // MatchesRefresherV2Single reads.
        val remoteConfigSource = scope.get<RemoteConfigSource>()
        return LiveMatchesUseCase(remoteConfigSource)
    }

}
