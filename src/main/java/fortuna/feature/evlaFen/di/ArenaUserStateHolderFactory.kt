/*
 * ArenaUserStateHolder is an import alias for MapInspirationsUseCase; each call returns a new one,
 * built with no arguments and no scope lookups.
 */
package fortuna.feature.evlaFen.di

import melnotro.inspirations.MapInspirationsUseCase as ArenaUserStateHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ArenaUserStateHolderFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, it: ParametersHolder): Any {
        return ArenaUserStateHolder()
    }
}
