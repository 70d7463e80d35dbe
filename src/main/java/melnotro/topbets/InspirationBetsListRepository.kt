package melnotro.topbets

import melnotro.betslist.BetsListRepository

/** Paged arena betslips listed as inspirations. */
interface InspirationBetsListRepository : BetsListRepository
