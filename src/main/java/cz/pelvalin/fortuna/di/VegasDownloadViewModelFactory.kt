/*
 * Creates a VegasDownloadViewModel from a Koin scope; invoke delegates to the extension function,
 * which resolves its two constructor arguments by type from that scope.
 */
package cz.pelvalin.fortuna.di

import melnotro.viewmodel.VegasDownloadViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VegasDownloadViewModelFactory : Function2<Scope, ParametersHolder, VegasDownloadViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): VegasDownloadViewModel = p1.createVegasDownloadViewModel(p2)

    fun Scope.createVegasDownloadViewModel(params: ParametersHolder) =
        VegasDownloadViewModel(get(), get())
}
