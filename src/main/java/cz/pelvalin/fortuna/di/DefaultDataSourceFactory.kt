/*
 * Returns a new DefaultDataSource on every call, so how often Koin invokes this decides how many
 * instances exist.
 */
package cz.pelvalin.fortuna.di

import melnotro.data.DefaultDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultDataSourceFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        p2: ParametersHolder
    ): Any {
        return DefaultDataSource()
    }
}
