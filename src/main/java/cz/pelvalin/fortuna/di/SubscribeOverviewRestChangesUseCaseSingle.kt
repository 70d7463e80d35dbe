/*
 * Builds a SubscribeOverviewRestChangesUseCase for Koin from the TopLiveEventsUseCase and the
 * RemoteConfigRepository found in the resolving scope.
 */
package cz.pelvalin.fortuna.di

import app.auth.TopLiveEventsUseCase
import cz.pelvalin.fortuna.usecases.SubscribeOverviewRestChangesUseCase
import fortuna.core.config.data.RemoteConfigRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SubscribeOverviewRestChangesUseCaseSingle : Function2<Scope, ParametersHolder, SubscribeOverviewRestChangesUseCase> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SubscribeOverviewRestChangesUseCase {
        // Both lookups run on every invocation; whether the returned use case or its dependencies
        // are shared is set by their Koin registrations, not here.
        val topLiveEventsUseCase = scope.get<TopLiveEventsUseCase>()
        val remoteConfigRepository = scope.get<RemoteConfigRepository>()
        return SubscribeOverviewRestChangesUseCase(topLiveEventsUseCase, remoteConfigRepository)
    }

}
