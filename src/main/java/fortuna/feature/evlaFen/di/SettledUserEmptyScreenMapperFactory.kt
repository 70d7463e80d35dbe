/*
 * Builds a SettledUserEmptyScreenMapper from two dependencies resolved out of the scope, their
 * types inferred from its constructor parameters; the passed parameters go unused.
 */
package fortuna.feature.evlaFen.di

import fortuna.feature.evlaFen.presentation.SettledUserEmptyScreenMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SettledUserEmptyScreenMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, it: ParametersHolder): Any {
        return SettledUserEmptyScreenMapper(
            scope.get(),
            scope.get(),
        )
    }
}
