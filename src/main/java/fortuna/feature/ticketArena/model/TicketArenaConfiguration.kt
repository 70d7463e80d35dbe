package fortuna.feature.ticketArena.model

import org.joda.time.DateTime
import org.joda.time.DateTimeFieldType

/** Ticket arena settings of the app configuration, built by EvlaFenConfigurationMapper. */
data class TicketArenaConfiguration(
    val shouldShow: Boolean,
    val endpoint: String,
    val topEndpoint: String,
    val searchSportsEndpoint: String,
    val searchUsersEndpoint: String,
    val placementFilter: PlacementFilter,
    val shouldShowFlags: Boolean,
    val overviewSettings: OverviewSettings,
    val suggestedMarkets: List<SuggestedMarket>,
    val visibleJalvedorTypes: List<Betslip.JalvedorType>,
    val jalvedorPageSize: Int,
    val settlementCalculator: SettlementCalculator,
) {
    /** The arena is shown only when the feature is on and the configuration has its settings. */
    val isEnabled: Boolean
        get() = shouldShow

    /** The betslip types a filter screen offers: the visible ones. */
    val jalvedorTypes: List<Betslip.JalvedorType>
        get() = visibleJalvedorTypes

    /**
     * The last-leg-start options of a filter screen, one a day of the week ahead: option i is "until" the day the
     * filter screen labels for i (the weekday index of today plus i, wrapped over the seven days).
     */
    val playingTimes: List<Betslip.PlayingTime>
        get() {
            val days = Betslip.PlayingTime.Until.Day.values()
            val today = DateTime.now().get(DateTimeFieldType.dayOfWeek())
            return days.indices.map { addDays -> Betslip.PlayingTime.Until(days[(today + addDays) % days.size]) }
        }

    enum class PlacementFilter {
        HOUR,
        HOURS_12,
        DAY,
        WEEK,
    }

    data class OverviewSettings(
        val isTopBetsVisible: Boolean,
        val isTopBettorsVisible: Boolean,
        val isTopWinsVisible: Boolean,
        val isTopLossesVisible: Boolean,
        val topBetsCount: Int,
        val topBettorsCount: Int,
        val topWinsCount: Int,
        val topLossesCount: Int,
    )

    data class SuggestedMarket(
        val id: String,
        val type: SearchType,
        val value: String,
        val icon: String?,
    )

    /** Highest settlement percentage that a betslip may have to be listed as unsettled. */
    data class SettlementCalculator(
        val settlementPercMax: Int,
    )
}
