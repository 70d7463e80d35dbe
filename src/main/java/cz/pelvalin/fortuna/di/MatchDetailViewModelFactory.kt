/*
 * Builds the match detail ViewModel from two positional string parameters supplied by the caller
 * plus dependencies looked up by class in a Koin scope. One use case is constructed directly
 * instead of being resolved.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.MatchesRepository
import cz.pelvalin.fortuna.viewmodel.MatchDetailViewModel

import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.stakeSplit.StakeSplitUtils
import fortuna.feature.prematch.domain.usecase.RefreshStakeSplitDataUseCase

import app.io.SetCollapsedStatisticsUseCase
import app.prematch.StakeDistributionMapper
import melnotro.dispatchers.AppDispatchers
import fortuna.support.SupportingOddsFilter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates the [MatchDetailViewModel] from the two string parameters and the dependencies of the given scope.
 */
internal object MatchDetailViewModelFactory {
    /**
     * Parameters 0 and 1 must both be present, or Koin throws. Their order must match the
     * ViewModel's first two constructor arguments. A new SetCollapsedStatisticsUseCase is created
     * on each call around a PersistentData lookup, and PersistentData is resolved again for the
     * next argument.
     */
    fun createMatchDetailViewModel(scope: Scope, params: ParametersHolder): MatchDetailViewModel =
        MatchDetailViewModel(
            params.elementAt(0, String::class),
            params.elementAt(1, String::class),
            scope.get(MatchesRepository::class),
            scope.get(SupportingOddsFilter::class),
            scope.get(RemoteConfigRepository::class),
            scope.get(AppDispatchers::class),
            SetCollapsedStatisticsUseCase(scope.get(PersistentData::class)),
            scope.get(PersistentData::class),
            scope.get(StakeSplitUtils::class),
            scope.get(RefreshStakeSplitDataUseCase::class),
            scope.get(StakeDistributionMapper::class)
        )
}
