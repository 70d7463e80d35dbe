/*
 * Creates a NativeApiUrlProvider from the EndpointLoadUseCase and RestApiVersionProvider in the
 * scope.
 */
package cz.pelvalin.fortuna.di

import app.auth.EndpointLoadUseCase
import app.auth.NativeApiUrlProvider
import app.auth.RestApiVersionProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NativeApiUrlProviderFactory : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(
        scope: Scope,
        p2: ParametersHolder
    ): Any {
        // RestApiVersionProviderFactory also asks for EndpointLoadUseCase, so both of these URL
        // paths depend on that one definition.
        return NativeApiUrlProvider(
            scope.get<EndpointLoadUseCase>(),
            scope.get<RestApiVersionProvider>()
        )
    }
}
