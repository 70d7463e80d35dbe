/*
 * Creates a BrandViewModel from a Koin scope; invoke delegates to the extension function, which
 * resolves its one constructor argument by type.
 */
package cz.pelvalin.fortuna.di

import melnotro.viewmodel.BrandViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BrandViewModelFactory : Function2<Scope, ParametersHolder, BrandViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): BrandViewModel = p1.createBrandViewModel(p2)

    fun Scope.createBrandViewModel(params: ParametersHolder) = BrandViewModel(get())
}
