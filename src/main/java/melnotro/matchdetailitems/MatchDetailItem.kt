package melnotro.matchdetailitems

/** A tab of the pre-match detail, as MatchDetailItemsBuilder lists them; each carries its title. */
sealed class MatchDetailItem {
    abstract val title: String

    data class Overview(override val title: String) : MatchDetailItem()

    data class StakeSplit(override val title: String) : MatchDetailItem()

    data class BetBuilder(override val title: String, val number: Int, val nameMatch: String, val matchId: String) : MatchDetailItem()

    data class Statistics(override val title: String) : MatchDetailItem()

    data class FightStatistics(override val title: String, val eventId: String, val fightId: String?) : MatchDetailItem()

    data class Analytics(override val title: String, val matchId: String) : MatchDetailItem()
}
