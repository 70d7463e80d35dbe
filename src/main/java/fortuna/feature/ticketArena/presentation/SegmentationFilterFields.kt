package fortuna.feature.ticketArena.presentation

import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository
import melnotro.paging.PagingSource

// The filters of a ticket arena segmentation under the names the filter screens use.

internal val BaseSegmentationRepository.Filters.oddsRange: ClosedFloatingPointRange<Double>?
    get() = jalvedorTotalOdd

/** The upper total odd, none when the range reaches the top of the scale. */
internal val BaseSegmentationRepository.Filters.oddsMax: Double?
    get() = totalOddValue

internal val BaseSegmentationRepository.Filters.legsRange: ClosedFloatingPointRange<Double>?
    get() = numberOfLegs

/** The upper number of legs, none when the range reaches the top of the scale. */
internal val BaseSegmentationRepository.Filters.legsMax: Int?
    get() = legsCount

internal val BaseSegmentationRepository.Filters.types
    get() = jalvedorType

internal val BaseSegmentationRepository.Filters.lastLegStarts
    get() = jalvedorLastLegStart

internal val BaseSegmentationRepository.Filters.jalvedorState
    get() = jalvedorTicketSettlementStatus

internal val BaseSegmentationRepository.Filters.sportsLeagues
    get() = sportsLeaguesAutocomplete

internal val BaseSegmentationRepository.Filters.users
    get() = usernameFilter

/** The time span of the list, kept as it is when a filter screen rebuilds the filters. */
internal val BaseSegmentationRepository.Filters.playingTime
    get() = timeSpan

internal val BaseSegmentationRepository.Segmentation.filter
    get() = filters

/** Whether the filters can be applied: some filter is set (active). */
internal val BaseSegmentationRepository.Segmentation.isApplicable
    get() = active

/** The results loaded so far; none before the first page. */
internal fun <T> PagingSource.PagingState<List<T>>?.orEmpty(): List<T> = this?.data.orEmpty()
