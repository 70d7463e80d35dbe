package melnotro.profilebets

import melnotro.betslist.BetsListRepository

/** Paged settled betslips of one tipster profile. */
interface SettledUserProfileBetsListRepository : BetsListRepository
