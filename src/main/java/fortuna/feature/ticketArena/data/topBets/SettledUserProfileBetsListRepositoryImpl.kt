package fortuna.feature.ticketArena.data.topBets

import fortuna.feature.ticketArena.data.BaseBetsListRepositoryImpl
import fortuna.feature.ticketArena.data.EvlaFenApi
import fortuna.feature.ticketArena.data.EvlaFenConfigurationMapper
import fortuna.feature.ticketArena.data.JalvedorMapper
import melnotro.betslist.BetsListRepository
import melnotro.configuration.ArenaJalvedorEditor
import melnotro.profilebets.SettledUserProfileBetsListRepository

/** Keeps its own paging state; requests and paging come from BaseBetsListRepositoryImpl. */
internal class SettledUserProfileBetsListRepositoryImpl(
    api: EvlaFenApi,
    evlaFenConfigurationMapper: EvlaFenConfigurationMapper,
    jalvedorEditor: ArenaJalvedorEditor,
    jalvedorMapper: JalvedorMapper,
) : SettledUserProfileBetsListRepository,
    BetsListRepository by BaseBetsListRepositoryImpl(api, evlaFenConfigurationMapper, jalvedorEditor, jalvedorMapper)
