/*
 * Builds the TopBetsUseCaseImpl class directly, resolving its single constructor dependency from
 * the Koin scope.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import app.ticket.arena.TopBetsUseCaseImpl
import org.koin.core.scope.Scope

internal object TopBetsUseCaseImplDefinition : (Scope, ParametersHolder) -> TopBetsUseCaseImpl {
    /**
     * The declared return type is the concrete class.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TopBetsUseCaseImpl =
        TopBetsUseCaseImpl(
            scope.get(),
        )
}
