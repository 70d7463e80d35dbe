/*
 * Creates a TournamentViewModel from a Koin scope; invoke delegates to the extension function,
 * which resolves its three constructor arguments by type from that scope.
 */
package cz.pelvalin.fortuna.di

import fortuna.viewmodel.types.TournamentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TournamentViewModelFactory : Function2<Scope, ParametersHolder, TournamentViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TournamentViewModel = p1.createTournamentViewModel(p2)

    fun Scope.createTournamentViewModel(params: ParametersHolder) =
        TournamentViewModel(get(), get(), get())
}
