/*
 * Creates a NuveiCashierViewModel from a Koin scope; invoke delegates to the extension function,
 * which resolves its three constructor arguments by type from that scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.NuveiCashierViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NuveiCashierViewModelFactory : Function2<Scope, ParametersHolder, NuveiCashierViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): NuveiCashierViewModel = p1.createNuveiCashierViewModel(p2)

    fun Scope.createNuveiCashierViewModel(params: ParametersHolder) =
        NuveiCashierViewModel(get(), get(), get())
}
