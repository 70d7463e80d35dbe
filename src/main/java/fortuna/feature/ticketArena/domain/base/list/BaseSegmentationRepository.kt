/*
 * Describes a store of ticket-arena segmentation state: a chosen SegmentationType plus a Filters
 * value. The state is read once through load or as a stream through observe, which narrows
 * ResultStore's observe to Segmentation. Segmentation uses active and countActiveFilters to tell
 * whether its Filters depart from the defaults, and both apply the same per-filter default checks.
 */
package fortuna.feature.ticketArena.domain.base.list

import fortuna.feature.ticketArena.model.Betslip
import fortuna.feature.ticketArena.model.BetslipRequestOptions
import fortuna.feature.ticketArena.model.TicketArenaConfiguration
import fortuna.feature.ticketArena.presentation.TimeSpanTopBettors
import app.result.ResultStore
import melnotro.search.model.SearchSportResult

interface BaseSegmentationRepository : ResultStore {
    /**
     * The constructor defaults are the "no filter" state that active and countActiveFilters
     * compare against. A changed default range needs the same literals changed there, or an
     * untouched filter would count as active.
     */
    data class Filters(
        val jalvedorTotalOdd: ClosedFloatingPointRange<Double>? = 1.0..101.0,
        val numberOfLegs: ClosedFloatingPointRange<Double>? = 1.0..11.0,
        val jalvedorType: List<Betslip.JalvedorType>? = null,
        val jalvedorLastLegStart: List<Betslip.PlayingTime>? = null,
        val jalvedorTicketSettlementStatus: BetslipRequestOptions.JalvedorState? = null,
        val placementFilter: TicketArenaConfiguration.PlacementFilter? = null,
        val sportsLeaguesAutocomplete: List<SearchSportResult> = emptyList(),
        val usernameFilter: List<String> = emptyList(),
        val timeSpan: TimeSpanTopBettors = TimeSpanTopBettors.ALL,
    ) {
        // Upper bounds at the range limit mean "no limit" and yield null.
        val totalOddValue: Double? = jalvedorTotalOdd?.let { it.endInclusive.toDouble() }?.takeIf { it < 101.0 }
        /**
         * The upper bound is truncated before the check, so 1.0..5.7 gives 5, while 1.0..11.0
         * gives 11 and therefore null.
         */
        val legsCount: Int? = numberOfLegs?.let { it.endInclusive.toDouble().toInt() }?.takeIf { it < 11 }
    }

    data class Segmentation(
        val type: SegmentationType?,
        val filters: Filters = Filters(),
    ) {
        val active: Boolean
            get() {
                // A null range is not treated as default, since null?.start == 1.0 is false. A
                // null jalvedorTotalOdd or numberOfLegs therefore makes the segmentation active.
                val totalOddDefault =
                    filters.jalvedorTotalOdd?.start == 1.0 &&
                        filters.jalvedorTotalOdd.endInclusive == 101.0
                val legsDefault =
                    filters.numberOfLegs?.start == 1.0 &&
                        filters.numberOfLegs.endInclusive == 11.0
                // This is true as soon as any single filter differs from its default, for example
                // a timeSpan other than ALL with everything else untouched.
                return !(
                    totalOddDefault &&
                        legsDefault &&
                        filters.jalvedorType.isNullOrEmpty() &&
                        filters.jalvedorLastLegStart.isNullOrEmpty() &&
                        filters.jalvedorTicketSettlementStatus == null &&
                        filters.placementFilter == null &&
                        filters.usernameFilter.isEmpty() &&
                        filters.timeSpan == TimeSpanTopBettors.ALL &&
                        filters.sportsLeaguesAutocomplete.isEmpty()
                )
            }

        // Count non-default active filters.
        fun countActiveFilters(): Int {
            var count = 0
            // Each check mirrors one term of active, so the count is zero exactly when active is
            // false, and a null range adds one.
            if (!(filters.jalvedorTotalOdd?.start == 1.0 &&
                    filters.jalvedorTotalOdd.endInclusive == 101.0)
            ) {
                count++
            }
            if (!(filters.numberOfLegs?.start == 1.0 &&
                    filters.numberOfLegs.endInclusive == 11.0)
            ) {
                count++
            }
            if (!filters.jalvedorType.isNullOrEmpty()) count++
            if (!filters.jalvedorLastLegStart.isNullOrEmpty()) count++
            if (filters.jalvedorTicketSettlementStatus != null) count++
            if (filters.placementFilter != null) count++
            if (filters.usernameFilter.isNotEmpty()) count++
            if (filters.timeSpan != TimeSpanTopBettors.ALL) count++
            if (filters.sportsLeaguesAutocomplete.isNotEmpty()) count++
            return count
        }
    }

    fun load(): Segmentation

    override fun observe(): kotlinx.coroutines.flow.Flow<Segmentation>

    enum class SegmentationType {
        STAKE,
        ATTRACTIVITY,
        ODDS,
        JALVEDOR_INSPIRATIONS,
        TOP_BETTORS,
        WINNINGS,
    }
}
