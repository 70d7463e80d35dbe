package melnotro.topbets

import app.ticket.arena.StakesSegmentationRepository

/** Segmentation (order and filters) of the settled top bets list (the segmentation the settled use cases take). */
interface SettledTopBetsSegmentationRepository : StakesSegmentationRepository
