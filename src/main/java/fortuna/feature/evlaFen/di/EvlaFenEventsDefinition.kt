package fortuna.feature.evlaFen.di

import melnotro.j50.a_2
import melnotro.evlafen.ArenaEventsUseCase
import org.koin.core.scope.Scope

/**
 * ArenaEventsUseCase's one dependency is taken from the scope at construction time.
 */
internal object EvlaFenEventsDefinition : (Scope, a_2) -> ArenaEventsUseCase {
    override fun invoke(scope: Scope, parameters: a_2): ArenaEventsUseCase =
        ArenaEventsUseCase(
            scope.get(),
        )
}
