/*
 * Creates a SolvaToEventMatcher over the CacheSource resolved from the Koin scope, and any failure
 * to resolve it propagates from the get call.
 */
package cz.pelvalin.fortuna.di

import app.auth.SolvaToEventMatcher
import melnotro.datetime.CacheSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SolvaToEventMatcherFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        p2: ParametersHolder
    ): Any {
        return SolvaToEventMatcher(
            scope.get<CacheSource>()
        )
    }
}
