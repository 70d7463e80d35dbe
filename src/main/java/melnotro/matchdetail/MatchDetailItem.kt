package melnotro.matchdetail

/** A page (tab) of the pre-match detail besides its offer, as the detail's page provider draws it. */
sealed class MatchDetailItem {
    /** The match's statistics. */
    object MarketsStatistics : MatchDetailItem()

    /** The bet builder's introduction for the event [eventId]. */
    data class BetBuilderInfo(val title: String, val subtitle: String, val eventId: String) : MatchDetailItem()

    /** The analyses of the event [eventId]. */
    data class MarketsAnalytics(val eventId: String) : MatchDetailItem()

    /** How the stakes of the match's bets split between the outcomes. */
    object StakeSplit : MatchDetailItem()

    /** The UFC fight statistics of the event [eventId] in the competition [competitionId]. */
    data class UfcStatistics(val eventId: String, val competitionId: String?) : MatchDetailItem()
}
