/*
 * Creates an ArenaJalvedorController through the ArenaJalvedorPresenter import alias, so it yields
 * the same type as ArenaJalvedorControllerFactory, with no dependencies.
 */
package fortuna.feature.evlaFen.di

import melnotro.configuration.ArenaJalvedorController as ArenaJalvedorPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ArenaJalvedorPresenterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, it: ParametersHolder): Any {
        return ArenaJalvedorPresenter()
    }
}
