/*
 * Creates a BrandOverviewViewModel from a Koin scope: invoke delegates to the extension function,
 * which resolves the single constructor argument by type.
 */
package cz.pelvalin.fortuna.di

import melnotro.viewmodel.BrandOverviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BrandOverviewViewModelFactory : Function2<Scope, ParametersHolder, BrandOverviewViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): BrandOverviewViewModel = p1.createBrandOverviewViewModel(p2)

    fun Scope.createBrandOverviewViewModel(params: ParametersHolder) = BrandOverviewViewModel(get())
}
