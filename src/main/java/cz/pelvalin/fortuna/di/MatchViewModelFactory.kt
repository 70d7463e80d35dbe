/*
 * Creates a MatchViewModel from a Koin scope; invoke delegates to the extension function, which
 * resolves all three constructor arguments by type.
 */
package cz.pelvalin.fortuna.di

import fortuna.viewmodel.types.MatchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MatchViewModelFactory : Function2<Scope, ParametersHolder, MatchViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MatchViewModel = p1.createMatchViewModel(p2)

    fun Scope.createMatchViewModel(params: ParametersHolder) =
        MatchViewModel(get(), get(), get())
}
