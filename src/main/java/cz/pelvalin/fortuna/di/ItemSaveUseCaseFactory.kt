/*
 * Builds an ItemSaveUseCase over the StateSource resolved from the Koin scope and ignores any
 * parameters given at resolution time.
 */
package cz.pelvalin.fortuna.di

import app.auth.ItemSaveUseCase
import app.home.StateSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ItemSaveUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return ItemSaveUseCase(scope.get<StateSource>())
    }

}
