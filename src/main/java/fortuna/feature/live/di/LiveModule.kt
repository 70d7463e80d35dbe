/*
 * Registers the live feature's Koin bindings, with the sports repository, the use cases and the
 * mapper as single shared instances and LeaguesFilterViewModel as a view model, each built from
 * its constructor reference.
 */
package fortuna.feature.live.di

import fortuna.feature.live.presentation.LeaguesFilterViewModel
import fortuna.feature.live.presentation.SolvaToMapper
import melnotro.sports.GetLeaguesUseCase
import melnotro.sports.GetSportsUseCase
import melnotro.sports.SportsRepository
import melnotro.sports.UpdateSportsUseCase
import org.koin.core.module.dsl.singleOf
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

val liveModule = module {
    singleOf(::SportsRepository)
    singleOf(::GetSportsUseCase)
    singleOf(::GetLeaguesUseCase)
    singleOf(::UpdateSportsUseCase)

    singleOf(::SolvaToMapper)
    viewModelOf(::LeaguesFilterViewModel)
}
