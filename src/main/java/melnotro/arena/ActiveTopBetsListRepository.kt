package melnotro.arena

import melnotro.betslist.BetsListRepository

/** Paged arena betslips that are still running (top bets). */
interface ActiveTopBetsListRepository : BetsListRepository
