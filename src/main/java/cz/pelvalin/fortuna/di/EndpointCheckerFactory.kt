/*
 * Wraps the scope's EndpointLoadUseCase in a new EndpointChecker.
 */
package cz.pelvalin.fortuna.di

import app.auth.EndpointChecker
import app.auth.EndpointLoadUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EndpointCheckerFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): Any {
        // Construction throws if the scope cannot resolve an EndpointLoadUseCase definition.
        return EndpointChecker(
            p1.get<EndpointLoadUseCase>(),
        )
    }
}
