package fortuna.core.jalvedorHistory.data

/**
 * One page of the bet-history overview: the server answers with a bare JSON array of items.
 */
class BHOverviewListDto : ArrayList<BHOverviewListItemDto>()
