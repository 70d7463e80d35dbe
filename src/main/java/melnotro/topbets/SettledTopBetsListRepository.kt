package melnotro.topbets

import app.ticket.arena.SegmentationRepository

/** Paged settled arena betslips (top wins and losses); the list the settled use cases take. */
interface SettledTopBetsListRepository : SegmentationRepository
