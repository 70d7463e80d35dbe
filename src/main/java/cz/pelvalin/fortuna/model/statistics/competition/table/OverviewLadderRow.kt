package cz.pelvalin.fortuna.model.statistics.competition.table

/**
 * Row of the overall, home and away ladders; it carries the base row fields only.
 */
class OverviewLadderRow : BaseLadderRow()
