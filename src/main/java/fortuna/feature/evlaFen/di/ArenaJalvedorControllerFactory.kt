/*
 * Returns a new ArenaJalvedorController on each call; its constructor takes no arguments, so
 * neither the scope nor the parameters are read.
 */
package fortuna.feature.evlaFen.di

import melnotro.configuration.ArenaJalvedorController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ArenaJalvedorControllerFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, it: ParametersHolder): Any {
        return ArenaJalvedorController(
        )
    }
}
