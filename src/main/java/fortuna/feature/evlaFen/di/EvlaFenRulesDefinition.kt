package fortuna.feature.evlaFen.di

import melnotro.j50.a_2
import melnotro.evlafen.ArenaRulesUseCase
import org.koin.core.scope.Scope

/**
 * Each invoke creates ArenaRulesUseCase with a dependency looked up by type.
 */
internal object EvlaFenRulesDefinition : (Scope, a_2) -> ArenaRulesUseCase {
    override fun invoke(scope: Scope, parameters: a_2): ArenaRulesUseCase =
        ArenaRulesUseCase(
            scope.get(),
        )
}
