/*
 * Builds an ApiGatewayUrlProvider from the EndpointLoadUseCase and Configuration that the Koin
 * scope resolves.
 */
package cz.pelvalin.fortuna.di

import fortuna.core.config.data.Configuration
import app.auth.ApiGatewayUrlProvider
import app.auth.EndpointLoadUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ApiGatewayUrlProviderFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        p2: ParametersHolder
    ): Any {
        // Arguments go in constructor order, and scope.get throws if either type has no
        // definition.
        return ApiGatewayUrlProvider(
            scope.get<EndpointLoadUseCase>(),
            scope.get<Configuration>()
        )
    }
}
