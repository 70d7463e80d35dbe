/*
 * Builds an EndpointViewModel on each invoke from four scope bindings: persisted data, a native
 * API URL provider, a repository observer and an endpoint save use case.
 */
package cz.pelvalin.fortuna.di

import androidx.lifecycle.ViewModel
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.viewmodel.EndpointViewModel
import app.auth.EndpointSaveUseCase
import app.auth.NativeApiUrlProvider
import app.auth.RepositoryObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EndpointViewModelDefinition {
    operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // Lookups go by the type in get, not by parameter name, so getRestApiUrl receives whatever
        // NativeApiUrlProvider is bound.
        return EndpointViewModel(
            persistentData = scope.get<PersistentData>(),
            getRestApiUrl = scope.get<NativeApiUrlProvider>(),
            observeCurrentEndpoint = scope.get<RepositoryObserver>(),
            storeCurrentEndpoint = scope.get<EndpointSaveUseCase>(),
        )
    }
}
