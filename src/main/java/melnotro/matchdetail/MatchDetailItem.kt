package melnotro.matchdetail

/**
 * A tab of the pre-match detail, as MatchDetailItemsBuilder lists them; each carries its title. Overview (the
 * offer) is always first; the others are drawn by the detail's page provider.
 */
sealed class MatchDetailItem {
    abstract val title: String

    /** The match's offer (its markets). */
    data class Overview(override val title: String) : MatchDetailItem()

    /** How the stakes of the match's bets split between the outcomes. */
    data class StakeSplit(override val title: String) : MatchDetailItem()

    /** The bet builder's introduction for the event [eventId]: [subtitle] is the match's name, [number] its builder id. */
    data class BetBuilder(override val title: String, val number: Int, val subtitle: String, val eventId: String) : MatchDetailItem()

    /** The match's statistics. */
    data class Statistics(override val title: String) : MatchDetailItem()

    /** The UFC fight statistics of the event [eventId], fight [fightId]. */
    data class FightStatistics(override val title: String, val eventId: String, val fightId: String?) : MatchDetailItem()

    /** The analyses of the event [eventId]. */
    data class Analytics(override val title: String, val eventId: String) : MatchDetailItem()
}
