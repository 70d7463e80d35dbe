/*
 * Builds an ActiveUserEmptyScreenMapper from two dependencies resolved out of the given Koin
 * scope, with their types inferred from its constructor; parameters are ignored.
 */
package fortuna.feature.evlaFen.di

import fortuna.feature.evlaFen.presentation.ActiveUserEmptyScreenMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ActiveUserEmptyScreenMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, it: ParametersHolder): Any {
        return ActiveUserEmptyScreenMapper(
            scope.get(),
            scope.get(),
        )
    }
}
