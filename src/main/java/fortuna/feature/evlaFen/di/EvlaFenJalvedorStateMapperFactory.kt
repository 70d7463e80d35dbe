package fortuna.feature.evlaFen.di

import fortuna.feature.ticketArena.presentation.EvlaFenJalvedorStateMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * All ten collaborators must have definitions reachable from the calling scope, or building the
 * mapper throws.
 */
internal class EvlaFenJalvedorStateMapperFactory :
    (Scope, ParametersHolder) -> EvlaFenJalvedorStateMapper {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): EvlaFenJalvedorStateMapper {
        // Named arguments keep each dependency bound to its intended parameter if the constructor
        // changes order.
        return EvlaFenJalvedorStateMapper(
            numberFormatter = scope.get(),
            editorProxy = scope.get(),
            formatter = scope.get(),
            localiser = scope.get(),
            dateFormatter = scope.get(),
            resourceIdResolver = scope.get(),
            navController = scope.get(),
            preferences = scope.get(),
            brandRepository = scope.get(),
            playerCache = scope.get(),
        )
    }
}
