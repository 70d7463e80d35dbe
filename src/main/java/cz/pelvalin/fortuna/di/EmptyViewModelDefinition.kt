/*
 * Returns a new EmptyViewModel on every call, needing nothing from the Koin scope or the passed
 * parameters.
 */
package cz.pelvalin.fortuna.di

import melnotro.viewmodel.EmptyViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmptyViewModelDefinition : Function2<Scope, ParametersHolder, EmptyViewModel> {
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder) = EmptyViewModel()
}
