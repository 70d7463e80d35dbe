package fortuna.feature.evlaFen.di

import melnotro.j50.a_2
import melnotro.topbettors.FirstTopBettorsPageUseCase
import org.koin.core.scope.Scope

/**
 * Reordering constructor parameters still works, since each scope.get() takes the type expected
 * there.
 */
internal object TopBettorsSourceDefinition :
    (Scope, a_2) -> FirstTopBettorsPageUseCase {
    override fun invoke(scope: Scope, parameters: a_2): FirstTopBettorsPageUseCase =
        FirstTopBettorsPageUseCase(
            scope.get(),
            scope.get(),
        )
}
