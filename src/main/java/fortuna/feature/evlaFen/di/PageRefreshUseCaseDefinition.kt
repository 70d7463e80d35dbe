/*
 * Supplies Koin with a PageRefreshUseCase built around a single scope-resolved dependency;
 * parameters given at lookup are not read.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import app.ticket.arena.PageRefreshUseCase
import org.koin.core.scope.Scope

internal object PageRefreshUseCaseDefinition : (Scope, ParametersHolder) -> PageRefreshUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PageRefreshUseCase =
        PageRefreshUseCase(
            scope.get(),
        )
}
