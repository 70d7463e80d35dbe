/*
 * Builds the session holder ViewModel from the matches holder and the stake split data source,
 * both resolved by type from a Koin scope.
 */
package cz.pelvalin.fortuna.di

import app.io.MatchesHolder
import melnotro.prematchui.StakeSplitDataSource as StakeSplitRepository

import melnotro.viewmodel.SessionHolderViewModel
import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

/**
 * Creates the [SessionHolderViewModel] from the dependencies of the given scope.
 */
internal object SessionHolderFactory {
    /**
     * Koin parameters passed here are ignored.
     */
    fun createSessionHolder(scope: Scope, params: ParametersHolder): SessionHolderViewModel =
        SessionHolderViewModel(
            scope.get<MatchesHolder>(),
            scope.get<StakeSplitRepository>()
        )
}
