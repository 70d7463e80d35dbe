/*
 * Creates a MatchesRefresherV2 for Koin around the RemoteConfigSource from the resolving scope.
 */
package cz.pelvalin.fortuna.di

import app.auth.MatchesRefresherV2
import app.home.RemoteConfigSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MatchesRefresherV2Single : Function2<Scope, ParametersHolder, MatchesRefresherV2> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MatchesRefresherV2 {
        // Without a qualifier this resolves the default RemoteConfigSource definition, the same
        // one LiveMatchesUseCaseSingle uses.
        val remoteConfigSource = scope.get<RemoteConfigSource>()
        return MatchesRefresherV2(remoteConfigSource)
    }

}
