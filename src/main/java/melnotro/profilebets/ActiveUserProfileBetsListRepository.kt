package melnotro.profilebets

import melnotro.betslist.BetsListRepository

/** Paged running betslips of one tipster profile. */
interface ActiveUserProfileBetsListRepository : BetsListRepository
