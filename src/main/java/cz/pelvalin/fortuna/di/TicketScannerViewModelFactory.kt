/*
 * Creates a TicketScannerViewModel for a Koin scope; invoke delegates to the extension function,
 * which calls the no-argument constructor, so nothing is resolved from the scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.TicketScannerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TicketScannerViewModelFactory : Function2<Scope, ParametersHolder, TicketScannerViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TicketScannerViewModel = p1.createTicketScannerViewModel(p2)

    fun Scope.createTicketScannerViewModel(params: ParametersHolder) = TicketScannerViewModel()
}
