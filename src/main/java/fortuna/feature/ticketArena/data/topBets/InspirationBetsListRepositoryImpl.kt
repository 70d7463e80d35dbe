package fortuna.feature.ticketArena.data.topBets

import fortuna.feature.ticketArena.data.BaseBetsListRepositoryImpl
import fortuna.feature.ticketArena.data.EvlaFenApi
import fortuna.feature.ticketArena.data.EvlaFenConfigurationMapper
import fortuna.feature.ticketArena.data.JalvedorMapper
import melnotro.betslist.BetsListRepository
import melnotro.configuration.ArenaJalvedorEditor
import melnotro.topbets.InspirationBetsListRepository

/** Keeps its own paging state; requests and paging come from BaseBetsListRepositoryImpl. */
internal class InspirationBetsListRepositoryImpl(
    api: EvlaFenApi,
    evlaFenConfigurationMapper: EvlaFenConfigurationMapper,
    jalvedorEditor: ArenaJalvedorEditor,
    jalvedorMapper: JalvedorMapper,
) : InspirationBetsListRepository,
    BetsListRepository by BaseBetsListRepositoryImpl(api, evlaFenConfigurationMapper, jalvedorEditor, jalvedorMapper)
