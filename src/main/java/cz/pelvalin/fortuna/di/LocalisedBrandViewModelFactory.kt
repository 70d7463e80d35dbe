/*
 * Creates a LocalisedBrandViewModel from a Koin scope; invoke delegates to the extension function,
 * which resolves both constructor arguments by type in order.
 */
package cz.pelvalin.fortuna.di

import melnotro.viewmodel.LocalisedBrandViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocalisedBrandViewModelFactory : Function2<Scope, ParametersHolder, LocalisedBrandViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LocalisedBrandViewModel = p1.createLocalisedBrandViewModel(p2)

    fun Scope.createLocalisedBrandViewModel(params: ParametersHolder) = LocalisedBrandViewModel(get(), get())
}
