package melnotro.arenadata

import app.ticket.arena.SegmentationUseCaseContract
import app.ticket.arena.TopBetsContract
import app.ticket.arena.TopBetsSegmentation
import melnotro.arena.ActiveTopBetsListRepository

/**
 * Stand-in: the arena's top bets page loader, built by TopBetsPageLoaderFactory from the top bets list and the three
 * segmentation states it pages by. No file of the app calls it, so it declares no members.
 */
class TopBetsPageLoader(
    dataSource: ActiveTopBetsListRepository,
    topBetsContract: TopBetsContract,
    segmentationUseCaseContract: SegmentationUseCaseContract,
    topBetsSegmentation: TopBetsSegmentation,
)
