/*
 * Creates a PageLoadUseCase with its one dependency resolved from the Koin scope by the
 * constructor parameter's type.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import app.ticket.arena.PageLoadUseCase
import org.koin.core.scope.Scope

internal object PageLoadUseCaseDefinition : (Scope, ParametersHolder) -> PageLoadUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PageLoadUseCase =
        PageLoadUseCase(
            scope.get(),
        )
}
