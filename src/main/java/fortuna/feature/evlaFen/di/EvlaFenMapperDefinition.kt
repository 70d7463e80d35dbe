package fortuna.feature.evlaFen.di

import melnotro.j50.a_2
import app.ticket.arena.PageLoadUseCase
import org.koin.core.scope.Scope

/**
 * Creates PageLoadUseCase from its single scope-resolved dependency on every invoke call.
 */
internal object EvlaFenMapperDefinition : (Scope, a_2) -> PageLoadUseCase {
    override fun invoke(scope: Scope, parameters: a_2): PageLoadUseCase =
        PageLoadUseCase(
            scope.get(),
        )
}
