/*
 * Creates a CmsViewModel from a Koin scope, with invoke delegating to an extension that resolves
 * its one argument by type.
 */
package cz.pelvalin.fortuna.di

import fortuna.viewmodel.types.CmsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CmsViewModelFactory : Function2<Scope, ParametersHolder, CmsViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CmsViewModel = p1.createCmsViewModel(p2)

    fun Scope.createCmsViewModel(params: ParametersHolder) = CmsViewModel(get())
}
