package fortuna.feature.ticketArena.model

/** Filters and order of a betslip list request; null leaves a filter out of the request. */
data class BetslipRequestOptions(
    val placementFilter: TicketArenaConfiguration.PlacementFilter? = null,
    /** Sent as fullySettled; required by the list and count requests. */
    val appendCount: Boolean? = null,
    val orderBy: OrderBy? = null,
    val jalvedorState: JalvedorState? = null,
    val settlementPercMax: Int? = null,
    val minimumOdd: Double? = null,
    val maximumOdd: Double? = null,
    val minimumNumberOfLegs: Int? = null,
    val maximumNumberOfLegs: Int? = null,
    val endings: List<Ending>? = null,
    val jalvedorTypes: List<Betslip.JalvedorType>? = null,
    /** Sent as uniqueUsers. */
    val includeAffiliates: Boolean? = null,
    val predefinedSports: List<Int>? = null,
    val predefinedCategories: List<Int>? = null,
    val predefinedTournaments: List<Int>? = null,
    val predefinedUsername: List<String>? = null,
    val timeSpan: String? = null,
    val countries: List<Country>? = null,
) {
    enum class OrderBy {
        ATTRACTIVITY,
        STAKE,
        ODDS,
        JALVEDOR_INSPIRATIONS,
        USER_IPS,
        WINNINGS,
    }

    enum class JalvedorState {
        UNPLAYED,
        NOT_LOSING,
        LOSING,
        WINNING,
        WON,
        LOST,
    }

    enum class Ending {
        H1,
        H3,
        TODAY,
        TOMORROW,
        TMW_PLUS_1,
        TMW_PLUS_2,
    }
}
