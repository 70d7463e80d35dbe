package melnotro.topbets

import melnotro.betslist.BetsListRepository

/** Paged settled arena betslips (top wins and losses). */
interface SettledTopBetsListRepository : BetsListRepository
