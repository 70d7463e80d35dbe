package melnotro.provider

import melnotro.scoreboard.ScoreboardContent

/** melnotro.provider.ScoreboardHolder is the live match scoreboard a compose screen hosts. */
typealias ScoreboardHolder = ScoreboardContent

/** Shows the scoreboard pager page of pageType ("SCOREBOARD", "STREAM", ...). */
fun ScoreboardHolder.select(pageType: String) = selectPage(pageType)
