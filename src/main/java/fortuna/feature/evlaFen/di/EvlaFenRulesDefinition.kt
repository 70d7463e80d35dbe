/*
 * Creates a ConsentSaverImpl, referred to here by the ArenaRulesUseCase alias, with its single
 * dependency taken from the Koin scope.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import app.auth.ConsentSaverImpl as ArenaRulesUseCase
import org.koin.core.scope.Scope

internal object EvlaFenRulesDefinition : (Scope, ParametersHolder) -> ArenaRulesUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ArenaRulesUseCase =
        ArenaRulesUseCase(
            scope.get(),
        )
}
